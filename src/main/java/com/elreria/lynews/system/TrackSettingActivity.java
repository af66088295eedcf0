/*
 * Lets the user pick start or close for tracking with two radio buttons and enter a time length.
 * The screen first loads the saved values through PreferecesServer. Each radio change saves all
 * three values and sets result code 13 with matching "open"/"close" extras for the caller.
 * Pressing back saves again, so an edited time is kept even if no radio changed.
 */
package com.elreria.lynews.system;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.amap.mapapi.location.LocationManagerProxy;
import com.elreria.lynews.R;

import java.util.Map;

@SuppressLint("ShowToast")
public class TrackSettingActivity extends Activity {
	private EditText timeLengthEditText;
	private RadioGroup markGroup;
	private RadioButton startRadioButton;
	private RadioButton closeRadioButton;
	private Boolean openBoolean;
	private Boolean closeBoolean;
	private String timeString;

	private PreferecesServer server;
	private LocationManagerProxy locationManager;
	public LocationManagerProxy getLocationManager() {
		return locationManager;
	}

	public void setLocationManager(LocationManagerProxy client) {
		this.locationManager = client;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tracksetting);

		timeLengthEditText = (EditText) findViewById(R.id.markEditView);
		startRadioButton = (RadioButton) findViewById(R.id.startRadioButton);
		closeRadioButton = (RadioButton) findViewById(R.id.closeRadioButton);
		markGroup = (RadioGroup) findViewById(R.id.startRadioGroup);
		// The listener is registered before the saved state is restored below, so restoring a
		// checked button already runs this callback.
		markGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.startRadioButton) {
					save();
					Intent intent = new Intent();
					intent.putExtra("open", "true");
					intent.putExtra("close", "false");
					// Result code 13 is the number SystemSettingActivity checks, and it has the
					// same value as Constants.START_TRACK.
					setResult(13, intent);
				} else if (checkedId == R.id.closeRadioButton) {
					save();
					Intent intent = new Intent();
					intent.putExtra("open", "false");
					intent.putExtra("close", "true");
					setResult(13, intent);
				}

			}
		});
		// A missing "open" or "close" entry would make Boolean.valueOf return false. The time text
		// is set before the buttons, so a save triggered by the restore writes the restored time
		// back.
		server = new PreferecesServer(TrackSettingActivity.this);
		Map<String, String> maps = server.getPreferences();
		Boolean openState = Boolean.valueOf(maps.get("open"));
		Boolean closeState = Boolean.valueOf(maps.get("close"));
		String timeSave = maps.get("time");
		timeLengthEditText.setText(timeSave);
		// If the saved open flag is true, this check fires the listener. save() then stores
		// open=true, close=false and the restored time, and sets result 13. The caller therefore
		// gets a result even if the user changes nothing. If both flags are false, no callback
		// fires.
		startRadioButton.setChecked(openState);
		closeRadioButton.setChecked(closeState);
	}

	/**
	 * Leaving with back keeps an edited time even when no radio changed.
	 */
	@Override
	public void onBackPressed() {
		save();
		super.onBackPressed();
	}

	/**
	 * Reads the current UI state at call time. Calling it before onCreate has bound the views
	 * would throw.
	 */
	public void save() {
		System.out.println("stststststststststststs");
		openBoolean = startRadioButton.isChecked();
		closeBoolean = closeRadioButton.isChecked();
		timeString = timeLengthEditText.getText().toString();
		server = new PreferecesServer(TrackSettingActivity.this);
		server.save(openBoolean, closeBoolean, timeString);
	}

}
