/*
 * Shows a date picker with OK and cancel buttons. OK puts the picked date in the result intent and
 * finishes with RESULT_OK. Cancel finishes without setting a result, which the caller receives as
 * RESULT_CANCELED.
 */
package com.elreria.lynews.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.elreria.lynews.R;

/**
 * 日期选择对话框，确定时以"dates"（yyyy-MM-dd）返回所选日期
 */
public class DateDialogActivity extends Activity {
	private DatePicker dPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datedialog);
		setTitle(R.string.datedialog);
		dPicker = (DatePicker) findViewById(R.id.dPicker);
		Button okButton = (Button) findViewById(R.id.button1);
		Button cancelButton = (Button) findViewById(R.id.cencleButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// DatePicker months count from zero, so month index 11 is written as 12; the
				// padding keeps fixed widths such as 03 for March.
				String dates = String.format("%04d-%02d-%02d", dPicker.getYear(),
						dPicker.getMonth() + 1, dPicker.getDayOfMonth());
				Intent intent = new Intent();
				intent.putExtra("dates", dates);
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
