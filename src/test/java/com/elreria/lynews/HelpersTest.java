/*
 * Robolectric tests of the location, settings, phone, package and network helpers, driven through
 * shadows of the system services. fix feeds a GPS location with a satellite count to the
 * registered listeners and idles the main looper so their callbacks run. The other tests configure
 * the telephony, package manager or connectivity shadow and compare the helpers' answers.
 */
package com.elreria.lynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.elreria.lynews.baiduLocation.LocationInfo;
import com.elreria.lynews.common.ClientInfoAction;
import com.elreria.lynews.common.GPSSetting;
import com.elreria.lynews.common.GetPosition;
import com.elreria.lynews.common.InternetService;
import com.elreria.lynews.common.PhoneInfo;
import com.elreria.lynews.common.PositionService;
import com.elreria.lynews.common.TelephonyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Jobs 13 and 14: the location and device helpers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

    /**
     * Puts the satellite count in the location's extras under the "satellites" key and stamps the
     * fix with the current time.
     */
    private void fix(double longitude, double latitude, int satellites) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putInt("satellites", satellites);
        fix.setExtras(extras);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationKeepsTheLatestChangedFix() {
        LocationInfo info = LocationInfo.getInstance();
        assertEquals("", info.getAxis());
        // The axis text is longitude, then latitude, joined by a comma.
        fix(116.4, 39.9, 7);
        assertEquals("116.4,39.9", info.getAxis());
        assertEquals(7, info.getSatelliteNumber());
        assertNotEquals(-200, info.getLocType());

        // The same position with a new satellite count keeps the old count, while a moved position
        // updates both; the stored fix is expected to change only when the coordinates do.
        fix(116.4, 39.9, 9);
        assertEquals(7, info.getSatelliteNumber());
        fix(116.5, 39.8, 9);
        assertEquals("116.5,39.8", info.getAxis());
        assertEquals(9, info.getSatelliteNumber());
    }

    @Test
    public void positionServicesFollowAndLeaveTheProvider() {
        PositionService service = new PositionService(app);
        assertEquals("", service.getAxisOption());
        fix(121.47, 31.23, 5);
        assertEquals("121.47,31.23", service.getAxisOption());
        // After both services stop listening, a new fix must not change the position the first
        // service kept.
        service.disableMyLocation();
        GetPosition position = new GetPosition(app);
        position.disableMyLocation();
        fix(113.26, 23.13, 5);
        assertEquals("121.47,31.23", service.getAxisOption());

        // openOrClose is checked only through the broadcast it sends, the first one the
        // application shadow recorded.
        position.openOrClose();
        Intent toggle = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Uri.parse("custom:3"), toggle.getData());
    }

    @Test
    public void gpsSettingReadsTheProviderAndFallsBackToSettings() {
        // The GPS provider starts enabled under Robolectric, so isOpen is true until the shadow
        // turns it off.
        assertTrue(GPSSetting.isOpen(app));
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse(GPSSetting.isOpen(app));

        // no location settings page here: the general settings open, and the app keeps running
        shadowOf(app).checkActivities(true);
        // With activity checking on, startActivity fails for any intent that nothing resolves. The
        // general settings intent is registered here, and openGPS is expected to fall back to it.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "Settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settings);
        GPSSetting.openGPS(app);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void phoneAndTelephonyInfo() {
        // The expected id shows the device id's leading letter replaced by its two-digit value,
        // with the digits kept.
        shadowOf(telephony).setDeviceId("A0000012345678");
        shadowOf(telephony).setLine1Number("13800138000");
        shadowOf(telephony).setSubscriberId("460011234567890");
        PhoneInfo phone = new PhoneInfo(app);
        assertEquals("100000012345678", phone.getEmiCode());
        assertEquals("13800138000", phone.getNativePhoneNumber());
        assertEquals("460011234567890", phone.getImsiCode());
        assertEquals("中国联通", phone.getProvidersName());
        // A PhoneInfo built with a null manager is expected to give an empty id rather than throw.
        assertEquals("", new PhoneInfo((TelephonyManager) null).getEmiCode());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelephonyInfo info = new TelephonyInfo(activity);
        assertEquals("13800138000", info.getNativePhoneNumber());
        // The provider name follows the subscriber id set between calls, so TelephonyInfo is
        // expected to read it on every call; an unknown prefix gives an empty name.
        shadowOf(telephony).setSubscriberId("460021234567890");
        assertEquals("中国移动", info.getProvidersName());
        shadowOf(telephony).setSubscriberId("460031234567890");
        assertEquals("中国电信", info.getProvidersName());
        shadowOf(telephony).setSubscriberId("310150123456789");
        assertEquals("", info.getProvidersName());
        // TelephonyInfo starts the call through the activity it was given, so the intent is read
        // from that activity's shadow.
        info.getCall("13800138000");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13800138000"), call.getData());
    }

    @Test
    public void clientInfoFromTheManifest() {
        ClientInfoAction client = new ClientInfoAction(app);
        // Compared against the version code, version name and app name in the test build's
        // manifest.
        assertEquals(1, client.getCurrentVerCode());
        assertEquals("1.0", client.getCurrentVerName());
        assertEquals("lynews", client.getAppName());
    }

    @Test
    public void networkStatusFollowsTheActiveNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // First an active, connected Wi-Fi network, then no active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        InternetService internet = new InternetService(app);
        assertTrue(internet.netWorkStatus());
        // With no active network info, netWorkStatus is expected to be false rather than throw.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(internet.netWorkStatus());
    }
}
