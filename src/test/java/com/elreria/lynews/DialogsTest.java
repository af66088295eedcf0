/*
 * Robolectric tests checking that a page's date and position requests open the right dialog and
 * that only an OK answer reaches the page. Each test launches the activity through AppStart and
 * calls the method a page would call. answer then runs the started dialog, clicks a button and
 * feeds the result back. The check is the last URL loaded into the WebView, which carries the
 * javascript call to the page.
 */
package com.elreria.lynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elreria.lynews.application.webview.WebLoginActivity;
import com.elreria.lynews.common.GetPosition;
import com.elreria.lynews.dialogs.DateDialogActivity;
import com.elreria.lynews.dialogs.GetGPSActivity;
import com.elreria.lynews.stub.AppStart;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 4 and 5: the date and position dialogs that a page opens. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private WebLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = AppStart.launch();
    }

    private String lastPageCall() {
        // The WebView shadow records every URL passed to loadUrl, so the last one is the
        // javascript call made with the dialog's result.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Runs the dialog that the page's call started, presses a button, and hands its result back. */
    private void answer(Class<? extends Activity> dialogClass, int button, int requestCode) {
        // Takes the next pending startActivityForResult call, so each answer consumes one started
        // dialog, in order.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(dialogClass.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        Activity dialog = Robolectric.buildActivity(dialogClass, started.intent).setup().get();
        // Fixes the picker's date before clicking so the result string is known; month index 11
        // arrives at the page as month 12.
        if (dialog instanceof DateDialogActivity) {
            ((DatePicker) dialog.findViewById(R.id.dPicker)).updateDate(2026, 11, 24);
        }
        dialog.findViewById(button).performClick();
        // Hands the dialog's result code and intent to the activity's onActivityResult, as the
        // system would once the dialog finishes.
        shadowOf(activity).receiveResult(started.intent, shadowOf(dialog).getResultCode(),
                shadowOf(dialog).getResultIntent());
    }

    @Test
    public void pickedDateReachesThePage() {
        activity.getDate();
        answer(DateDialogActivity.class, R.id.button1, 1000);
        assertEquals("javascript:setDate('2026-12-24')", lastPageCall());

        // A cancelled dialog must leave the page untouched, so the last loaded URL is saved first
        // and compared afterwards.
        String before = lastPageCall();
        activity.getDate();
        answer(DateDialogActivity.class, R.id.cencleButton, 1000);
        assertEquals(before, lastPageCall());
    }

    @Test
    public void positionReachesThePage() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.4);
        fix.setLatitude(39.9);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Idling the main looper delivers the simulated fix to listeners before getGps is read.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("116.4,39.9", activity.getGps());
        // peek leaves the started intent queued so that answer can still take it below.
        GetGPSActivity shown = Robolectric.buildActivity(GetGPSActivity.class,
                shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals("116.4,39.9", ((TextView) shown.findViewById(R.id.gpsText)).getText().toString());
        answer(GetGPSActivity.class, R.id.button1, 2001);
        assertEquals("javascript:setGps('116.4,39.9')", lastPageCall());

        String before = lastPageCall();
        activity.getGps();
        answer(GetGPSActivity.class, R.id.cencleButton, 2001);
        assertEquals(before, lastPageCall());
    }

    @Test
    public void withNoFixThePageGetsNoPosition() throws Exception {
        // Clears the static axisOption by reflection so no position is known; getGps then gives
        // null, and even OK must not reach the page.
        Field axis = GetPosition.class.getDeclaredField("axisOption");
        axis.setAccessible(true);
        axis.set(null, null);
        String before = lastPageCall();
        assertNull(activity.getGps());
        answer(GetGPSActivity.class, R.id.button1, 2001);
        assertEquals(before, lastPageCall());
    }
}
