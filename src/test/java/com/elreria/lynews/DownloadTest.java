/*
 * Robolectric tests of the WebView's download listener. With storage mounted, a file served by
 * PlatformServer must be copied byte for byte under Constants.UPDATE_SAVE_APK_PATH; with storage
 * removed, nothing may be written. The listener is taken from the WebView's shadow and called
 * directly with a URL on PlatformServer.
 */
package com.elreria.lynews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.elreria.lynews.application.webview.WebLoginActivity;
import com.elreria.lynews.stub.AppStart;
import com.elreria.lynews.stub.PlatformServer;
import com.elreria.lynews.util.Constants;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 11: a file that the page downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private DownloadListener listener(WebLoginActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getDownloadListener();
    }

    @Test
    public void linkIsSavedOnTheSdCard() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WebLoginActivity activity = AppStart.launch();
        byte[] served = "通知：周五例会".getBytes("UTF-8");
        Files.write(new File(PlatformServer.FILES_DIR, "notice.txt").toPath(), served);
        File saved = new File(Constants.UPDATE_SAVE_APK_PATH, "notice.txt");
        // Creates the target folder and deletes any earlier copy so the byte comparison sees only
        // this run's download.
        saved.getParentFile().mkdirs();
        saved.delete();

        listener(activity).onDownloadStart(PlatformServer.ADDRESS + "/lynews/files/notice.txt",
                "", "", "text/plain", served.length);
        // The start toast is shown synchronously inside onDownloadStart, before any network work
        // begins.
        assertEquals(activity.getString(R.string.starting), ShadowToast.getTextOfLatestToast());
        // The download runs on its own thread and posts its toast to the main looper. So this
        // polls up to 200 times at 20 ms, about four seconds, idling the looper until a second
        // toast appears.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.afterdownload), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void withoutSdCardNothingIsFetched() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        WebLoginActivity activity = AppStart.launch();
        File saved = new File(Constants.UPDATE_SAVE_APK_PATH, "other.txt");
        Files.write(new File(PlatformServer.FILES_DIR, "other.txt").toPath(), new byte[] { 1 });

        listener(activity).onDownloadStart(PlatformServer.ADDRESS + "/lynews/files/other.txt",
                "", "", "text/plain", 1);
        assertEquals(activity.getString(R.string.sd_is_available), ShadowToast.getTextOfLatestToast());
        // Waits briefly so that, had a download thread started, it would have had time to write
        // the file.
        Thread.sleep(200);
        assertFalse(saved.exists());
    }
}
