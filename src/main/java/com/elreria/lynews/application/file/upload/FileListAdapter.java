/*
 * Binds three parallel lists (display names, file paths and size texts) to list rows, one row per
 * position. getView reuses a recycled row when one is passed in and fills in its title and size.
 * It picks the icon by checking the path on disk: directories get a folder icon, and other files
 * are matched by extension. The three lists must be the same length, since getCount only looks at
 * items.
 */
package com.elreria.lynews.application.file.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreria.lynews.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 文件列表的每一行：图标、文件名、大小
 */
public class FileListAdapter extends BaseAdapter {
	/**
	 * Extensions are lowercased before lookup, so entries here must stay lowercase.
	 */
	private static final List<String> IMAGE_EXTS = Arrays.asList("bmp", "jpg", "jpeg", "gif", "png");
	private static final List<String> AUDIO_EXTS = Arrays.asList("mp3", "wav", "amr", "ogg", "mid", "wma");
	private static final List<String> VIDEO_EXTS = Arrays.asList("mp4", "3gp", "avi", "rmvb", "wmv", "mkv", "flv");
	private LayoutInflater mInflater;
	private List<String> items;
	private List<String> paths;
	private List<String> sizes;

	/**
	 * @param isZoom 是否缩放，文件列表不缩放
	 */
	public FileListAdapter(Context context, List<String> items,
			List<String> paths, List<String> sizes, int isZoom) {
		mInflater = LayoutInflater.from(context);
		this.items = items;
		this.paths = paths;
		this.sizes = sizes;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The list view may pass back a recycled row, so every view is set again on each call, not
	 * only right after inflation.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_items, null);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.f_icon);
		TextView title = (TextView) convertView.findViewById(R.id.f_title);
		TextView text = (TextView) convertView.findViewById(R.id.f_text);
		icon.setImageResource(iconOf(new File(paths.get(position))));
		title.setText(items.get(position));
		text.setText(sizes.get(position));
		return convertView;
	}

	/**
	 * 按文件类型选图标：目录、图片、音频、视频、apk、其他文件
	 */
	private int iconOf(File file) {
		if (file.isDirectory()) {
			return R.drawable.icon_folder;
		}
		String name = file.getName();
		// Takes the text after the last dot, so "Song.MP3" gives "mp3"; with no dot lastIndexOf is
		// -1 and the whole name is used.
		String ext = name.substring(name.lastIndexOf(".") + 1).toLowerCase(Locale.ENGLISH);
		if (IMAGE_EXTS.contains(ext)) {
			return R.drawable.icon_image;
		} else if (AUDIO_EXTS.contains(ext)) {
			return R.drawable.icon_audio;
		} else if (VIDEO_EXTS.contains(ext)) {
			return R.drawable.icon_video;
		} else if ("apk".equals(ext)) {
			return R.drawable.icon_apk;
		}
		return R.drawable.icon_file;
	}
}
