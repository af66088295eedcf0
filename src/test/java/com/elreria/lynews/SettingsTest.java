/*
 * Robolectric test that the options menu's settings item opens SystemSettingActivity and that
 * choices made in TrackSettingActivity reach the static WebLoginActivity.openOrClose flag. choose
 * walks the whole chain by hand. It builds each activity from the intent the previous one started,
 * edits the track page and presses back, then passes each result one level up with receiveResult.
 */
package com.elreria.lynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;

import com.elreria.lynews.application.webview.WebLoginActivity;
import com.elreria.lynews.stub.AppStart;
import com.elreria.lynews.system.SystemSettingActivity;
import com.elreria.lynews.system.TrackSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 12: the settings that the options menu opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens the track settings from the system settings, changes them, and goes back to the app. */
    private void choose(WebLoginActivity activity, IntentForResult settings, int radio, String time,
            boolean openBefore, String timeBefore) {
        SystemSettingActivity system = Robolectric.buildActivity(SystemSettingActivity.class,
                settings.intent).setup().get();
        // Clicking this text on the system settings page is expected to start TrackSettingActivity
        // for a result.
        system.findViewById(R.id.sysSet_textView1_id).performClick();
        IntentForResult track = shadowOf(system).getNextStartedActivityForResult();
        assertEquals(TrackSettingActivity.class.getName(), track.intent.getComponent().getClassName());
        TrackSettingActivity page = Robolectric.buildActivity(TrackSettingActivity.class,
                track.intent).setup().get();
        EditText timeText = page.findViewById(R.id.markEditView);
        // what was saved before is shown again
        assertEquals(openBefore, ((RadioButton) page.findViewById(R.id.startRadioButton)).isChecked());
        assertEquals(timeBefore, timeText.getText().toString());

        timeText.setText(time);
        ((RadioButton) page.findViewById(radio)).setChecked(true);
        // Back is pressed instead of a button, so the track page is expected to set its result on
        // back.
        page.onBackPressed();
        shadowOf(system).receiveResult(track.intent, shadowOf(page).getResultCode(),
                shadowOf(page).getResultIntent());
        // The system page is finished by hand so that its result can be passed back to the main
        // activity.
        system.finish();
        shadowOf(activity).receiveResult(settings.intent, shadowOf(system).getResultCode(),
                shadowOf(system).getResultIntent());
    }

    @Test
    public void menuOpensSettingsAndTheChoiceReachesTheApp() throws Exception {
        WebLoginActivity activity = AppStart.launch();
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // Menu.FIRST + 1 is the id the activity is expected to give the system settings item.
        MenuItem item = menu.findItem(Menu.FIRST + 1);
        assertEquals(activity.getString(R.string.systemSetting), item.getTitle().toString());
        activity.onMenuItemSelected(0, item);
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SystemSettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(13, settings.requestCode);

        // First run: nothing is saved yet, so the open button is unchecked and the time field is
        // empty.
        choose(activity, settings, R.id.startRadioButton, "30", false, "");
        assertTrue(WebLoginActivity.openOrClose);
        // reopened, the saved time shows; only the time edited, back keeps it
        choose(activity, settings, R.id.startRadioButton, "45", true, "30");
        assertTrue(WebLoginActivity.openOrClose);
        // Choosing close with an empty time clears the flag; the page still opens showing the 45
        // saved by the previous run.
        choose(activity, settings, R.id.closeRadioButton, "", true, "45");
        assertFalse(WebLoginActivity.openOrClose);
    }
}
