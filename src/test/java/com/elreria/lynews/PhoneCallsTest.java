/*
 * Robolectric tests of the activity methods a page calls for phone data and accounts, each run on
 * a freshly launched activity from AppStart. They set the device id through the telephony shadow,
 * read the record file PlatformServer writes, and check started intents through the activity's
 * shadow.
 */
package com.elreria.lynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.elreria.lynews.application.webview.WebLoginActivity;
import com.elreria.lynews.stub.AppStart;
import com.elreria.lynews.stub.PlatformServer;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** Jobs 6 to 10: the phone and account calls of a page. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallsTest {
    private WebLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = AppStart.launch();
    }

    /**
     * Sets what TelephonyManager reports as the device id; null is passed to cover the empty case.
     */
    private void deviceId(String id) {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    @Test
    public void phoneIdGivesDigitsOnly() {
        // Letters become two-digit numbers and digits stay, so the id grows longer. An all-digit
        // id comes back unchanged, and a null id gives an empty string.
        deviceId("A1000049b2c3");
        assertEquals("101000049112123", activity.getImeiCode());
        deviceId("358240051111110");
        assertEquals("358240051111110", activity.getImeiCode());
        deviceId(null);
        assertEquals("", activity.getImeiCode());
    }

    @Test
    public void userToPhoneIsKeptByTheServer() throws Exception {
        deviceId("358240051111110");
        // The server is expected to keep one tab-separated line of app name, user name and device
        // id.
        activity.saveUserAndImei("lynews", "张三");
        assertTrue(Files.readAllLines(PlatformServer.RECORDS.toPath())
                .contains("lynews\t张三\t358240051111110"));
    }

    @Test
    public void savedLoginIsReadBack() {
        // With nothing saved yet, the result is two empty fields and false, joined by commas.
        assertEquals(",,false", activity.getUserInfo());
        activity.saveUserDate("zhang", "secret", true);
        assertEquals("zhang,secret,true", activity.getUserInfo());
    }

    @Test
    public void callStartsTheDialer() {
        activity.getCall("10086");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:10086"), call.getData());
    }

    @Test
    public void startDalenOpensOnlyAnInstalledApp() {
        ComponentName main = new ComponentName("com.example.dalen", "com.example.dalen.Main");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        // Neither an empty package name nor an uninstalled one may start anything. The installed
        // package starts the activity registered above with a MAIN and LAUNCHER filter.
        activity.startDalen("");
        activity.startDalen("com.example.unknown");
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.startDalen("com.example.dalen");
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
