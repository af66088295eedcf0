/*
 * Shows the position text passed in the starting intent's "axisString" extra. OK returns that same
 * text unchanged with RESULT_OK, and cancel finishes with no result set.
 */
package com.elreria.lynews.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elreria.lynews.R;

/**
 * 显示当前经纬度，确定时以"axisString"返回
 */
public class GetGPSActivity extends Activity {
	/**
	 * Kept from onCreate so the OK handler returns exactly the text shown; it is null when the
	 * starting intent has no such extra.
	 */
	private String axisString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getgps);
		setTitle(R.string.gpsdialog);
		axisString = getIntent().getStringExtra("axisString");
		TextView gpsText = (TextView) findViewById(R.id.gpsText);
		gpsText.setText(axisString);
		Button okButton = (Button) findViewById(R.id.button1);
		Button cancelButton = (Button) findViewById(R.id.cencleButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("axisString", axisString);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
