/*
 * Shows the system settings screen, where one clickable text opens the track settings screen for a
 * result. When that screen returns result code 13 with "open"/"close" string extras, the choice is
 * copied into a fresh intent and set as this activity's own result, so whoever started this screen
 * gets it. Open is passed on when open is "true" and close is "false"; otherwise close is passed
 * on when close is "true". Any other outcome leaves this activity's result unchanged.
 */
package com.elreria.lynews.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elreria.lynews.R;
import com.elreria.lynews.util.Constants;

public class SystemSettingActivity extends Activity {
	private TextView systemSettingTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.systemsetting);
		systemSettingTextView = (TextView) findViewById(R.id.sysSet_textView1_id);
		systemSettingTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SystemSettingActivity.this,
						TrackSettingActivity.class);
				// START_TRACK has the value 13, and onActivityResult below switches on this
				// request code.
				startActivityForResult(intent, Constants.START_TRACK);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case Constants.START_TRACK:
			// data is null when the track screen finishes without calling setResult, for example
			// when back is pressed before any radio change; these guards keep that case from
			// throwing.
			String openString = data != null ? data.getStringExtra("open") : null;
			String closeString = data != null ? data.getStringExtra("close") : null;
			if (data != null && resultCode == 13&&"true".equals(openString)&&"false".equals(closeString)) {
				Intent intent = new Intent();
				intent.putExtra("open", "true");
				intent.putExtra("close", "false");
				setResult(13, intent);
			}else if(data != null && resultCode == 13&&"true".equals(closeString)){
				Intent intent = new Intent();
				intent.putExtra("open", "false");
				intent.putExtra("close", "true");
				setResult(13, intent);
			}
			break;

		default:
			break;
		}
	}
}
