/*
 * Lets the user browse folders from a fixed starting directory, pick a file whose extension is on
 * an allowed list, confirm it, and return its name and path to the calling activity. onCreate
 * lists the start folder through getFileDir, which fills three index-aligned lists for the
 * adapter. List clicks and the query button both open folders through getFileDir and send files to
 * showUploadDialog. The back key moves up one folder until the start folder or the filesystem root
 * is reached.
 */
package com.elreria.lynews.application.file.upload;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elreria.lynews.R;
import com.elreria.lynews.util.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件列表显示
 */
public class FileActivity extends ListActivity {
	
	protected static final int MENU_SET = Menu.FIRST + 1;
	protected static final int MENU_ADD = Menu.FIRST;
	protected static final int MENU_ABOUT = Menu.FIRST + 2;
	private List<String> items = null;
	private List<String> paths = null;
	private List<String> sizes = null;
	/**
	 * The folder listed on start, and the path at which the back key stops moving up and lets the
	 * screen close.
	 */
	private String rootPath = Constants.UPDATE_SAVE_APK_PATH;
	/**
	 * checkType splits this on commas and compares each entry with equals, so case must match:
	 * report.JPG does not match jpg.
	 */
	private String fileExtChk = "bmp,jpg,gif,png,doc,rar,pdf,xls,ppt,mp4";
	/**
	 * checkType sets this to true on a match and never clears it, so each path that reads it
	 * resets it to false afterwards; otherwise a true left over from an earlier file would accept
	 * the next file.
	 */
	private boolean fileExtChkFlag = false;
	private TextView path_edit;
	private Intent intent;
	private ImageButton rb_qry;
	private int isZoom = 0;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.file);
		
		// path_edit must be bound before getFileDir runs, because getFileDir writes the listed
		// path into it.
		path_edit = (EditText) findViewById(R.id.path_edit);
		rb_qry=(ImageButton) findViewById(R.id.qry_button);	
		rb_qry.setOnClickListener(listener_qry);
		getFileDir(rootPath);
	}
	/**
	 * Handles a typed path: an existing file goes straight to the confirmation dialog, an existing
	 * folder is listed, and anything else shows a not-found toast.
	 */
	View.OnClickListener listener_qry=new View.OnClickListener() {

		public void onClick(View v) {
			System.out.println("onClick      "+path_edit.getText().toString());
			File file = new File(path_edit.getText().toString());
			if(file.exists())
            {            	
            	if (file.isFile()) {

					showUploadDialog(path_edit.getText().toString());
				} else
				 	getFileDir(path_edit.getText().toString());
            }else
            	Toast.makeText(FileActivity.this, "找不到该位置,请确定位置是否正确!", Toast.LENGTH_SHORT).show();
			
		}
	};
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// paths is built in the same order as the adapter's items, so the clicked position selects
		// the matching full path.
		File file = new File(paths.get(position));

		fileOrDirHandle(file, paths.get(position));
	}

	/**
	 * 文件或目录处理
	 * 
	 * @param file
	 */
	private void fileOrDirHandle(File file, String title) {

		// Folders are opened in place; a file must pass checkType, otherwise a dialog titled with
		// its extension lists the allowed formats.
		if (file.isDirectory()) {
			getFileDir(file.getPath());
		} else {
			Log.e("文件的路径----------》", title);
			Log.e("被点击的文件名----------->",
					title.substring(title.lastIndexOf("/") + 1, title.length()));

			if (checkType(title) == false) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// With no dot in the path, lastIndexOf gives -1, so the whole path is shown as the
				// extension.
				builder.setTitle(new StringBuilder().append(
						title.substring(title.lastIndexOf(".") + 1)).append(
						getString(R.string.uploadformat)).toString());
				builder.setMessage(new StringBuilder().append(
						getString(R.string.allowuploadformat)).append(fileExtChk)
						.toString());
				builder.setNegativeButton(R.string.ok,
						new android.content.DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();
								fileExtChkFlag = false;
							}
						}).show();
			} else {

				// Cleared before the dialog so the next check starts from false.
				fileExtChkFlag = false;
				showUploadDialog(title);

			}
		}
	}

	private boolean checkType(String newName) {
		String[] fileExtArray = fileExtChk.split(",");

		if (fileExtChk.length() > 0) {
			// The extension is the text after the last dot, so /sdcard/a.b/report.pdf gives pdf; a
			// path with no dot gives the whole path, which matches no entry.
			String fileExt = newName.substring(newName.lastIndexOf(".") + 1);
			System.out.println("..." + fileExt);
			for (int i = 0; i < fileExtArray.length; i++) {
				System.out.println("---" + fileExtArray[i]);
				if ((fileExtArray[i]).equals(fileExt)) {
					fileExtChkFlag = true;
					break;
				}
			}
			if (!fileExtChkFlag) {
				return fileExtChkFlag;
			}
		}
		return fileExtChkFlag;
	}

	/**
	 * 获取指定文件夹下所有的文件显示到ListView上面
	 * 
	 * @param filePath
	 */
	private void getFileDir(String filePath) {

		// Rebuilds all three lists from scratch, folders first and then files; sizes holds an
		// empty string for each folder. listFiles returns null for a missing or unreadable path,
		// and that case shows an empty list.
		path_edit.setText(filePath);
		items = new ArrayList<String>();
		paths = new ArrayList<String>();
		sizes = new ArrayList<String>();

		File f = new File(filePath);
		File[] files = f.listFiles();
		if (files != null) {
			// 先添加目录
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					items.add(files[i].getName());
					paths.add(files[i].getPath());
					sizes.add("");
				}
			}
			// 再添加文件
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					items.add(files[i].getName());
					paths.add(files[i].getPath());
					sizes.add(FileUtil.fileSizeMsg(files[i]));
				}
			}
		}
		setListAdapter(new FileListAdapter(this,
				items, paths, sizes,isZoom));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/***************** 解决返回目录键问题解决 *****************/
			path_edit = (EditText) findViewById(R.id.path_edit);
			File file = new File(path_edit.getText().toString());
			// Back leaves the screen at the exact root path string, or where there is no parent
			// (the filesystem root); anywhere else it moves up one directory.
			if (rootPath.equals(path_edit.getText().toString()) || file.getParent() == null) {
				b = super.onKeyDown(keyCode, event);
			} else {
				// Returning true consumes the key, so the activity stays open after moving up.
				getFileDir(file.getParent());
				b = true;
			}
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	public void onBackPressed() {

		// No setResult is called here, so the caller gets RESULT_CANCELED with no data.
		this.finish();

	}
	public void showUploadDialog(String mFileUrl) {
		final String mFilePath=mFileUrl;
		new AlertDialog.Builder(this).setTitle(R.string.warning).setMessage("确定上传:" + mFilePath.substring(mFilePath.lastIndexOf("/") + 1) + "?").setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					    // For /sdcard/docs/report.pdf the extras are fileName report.pdf and
					    // fileUrl /sdcard/docs/report.pdf, returned under result code 10.
					    String mFileName = mFilePath.substring(mFilePath.lastIndexOf("/")+1,mFilePath.length());
						intent = new Intent();

						intent.putExtra("fileName", mFileName);
						intent.putExtra("fileUrl", mFilePath);
						setResult(10, intent);
						dialog.cancel();
						finish();
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling only closes the dialog; the browser stays at the current
						// folder.
						dialog.cancel();
					}
				}).create().show();
}
}
