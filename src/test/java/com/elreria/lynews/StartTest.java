/*
 * Checks, under Robolectric, three things about the app's start and its back key. After
 * AppStart.launch, the WebView holds the platform's login page, with the activity itself as the
 * JavaScript bridge. The WebView client keeps links to the same server inside the WebView and
 * sends other sites out as a view intent. An app sign that PlatformServer cannot match leaves the
 * WebView empty. The back key walks WebView history first and then asks to exit. Each test
 * relaunches the app; the only shared state touched is the static PlatformServer.apps, which one
 * test swaps and restores.
 */
package com.elreria.lynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.elreria.lynews.application.file.download.MyWebViewDownLoadListener;
import com.elreria.lynews.application.webview.MyWebChromeClient;
import com.elreria.lynews.application.webview.MyWebViewClient;
import com.elreria.lynews.application.webview.WebLoginActivity;
import com.elreria.lynews.stub.AppStart;
import com.elreria.lynews.stub.PlatformServer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 1 and 2: the start, and back and exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensTheLoginPageWithTheBridge() throws Exception {
        WebLoginActivity activity = AppStart.launch();
        ShadowWebView webview = shadowOf((WebView) activity.findViewById(R.id.webview));
        // PlatformServer's versionInfo builds appPath as ADDRESS plus the entry's second column,
        // and the page adds the third. This URL therefore expects the app's entry to give /lynews
        // and /login.html.
        assertEquals(PlatformServer.ADDRESS + "/lynews/login.html", webview.getLastLoadedUrl());
        // assertSame requires the activity object itself, not a helper, to be registered under the
        // name the page calls.
        assertSame(activity, webview.getJavascriptInterface("PhoneJsInterface"));
        assertTrue(webview.getWebChromeClient() instanceof MyWebChromeClient);
        assertTrue(webview.getDownloadListener() instanceof MyWebViewDownLoadListener);

        // a page that starts loading shows the loading dialog until the page closes it
        MyWebViewClient client = (MyWebViewClient) webview.getWebViewClient();
        // Robolectric's WebView renders nothing and fires no callbacks, so the client's page-start
        // hook is driven by hand.
        client.onPageStarted(null, PlatformServer.ADDRESS + "/lynews/login.html", null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // closeProgressDialog is the bridge call a loaded page makes to hide the loading dialog.
        activity.closeProgressDialog();
        assertFalse(loading.isShowing());

        // a link opens inside the WebView
        WebView view = activity.findViewById(R.id.webview);
        // True means the client took the load over itself; the next assertion shows it loaded the
        // page into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(view, PlatformServer.ADDRESS + "/lynews/next.html"));
        assertEquals(PlatformServer.ADDRESS + "/lynews/next.html", webview.getLastLoadedUrl());

        // another site goes to the browser, away from the bridge, which has only the page's calls
        assertTrue(client.shouldOverrideUrlLoading(view, "http://other.example/x.html"));
        // The last loaded URL is still next.html, so the other site never reached the WebView and
        // its pages cannot call the bridge.
        assertEquals(PlatformServer.ADDRESS + "/lynews/next.html", webview.getLastLoadedUrl());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // getMethods also returns inherited public methods, so every annotated public method,
        // declared or inherited, counts toward the total.
        int bridged = 0;
        for (Method method : WebLoginActivity.class.getMethods()) {
            bridged += method.isAnnotationPresent(JavascriptInterface.class) ? 1 : 0;
        }
        // Pins the bridge at 13 methods, so adding or removing an exposed method makes this test
        // fail until the number is updated.
        assertEquals(13, bridged);
    }

    @Test
    public void aSignTheServerDoesNotKnowOpensNothing() throws Exception {
        // The temporary apps file's only entry has the sign otherapp. versionInfo answers {} for
        // any other sign, so the app gets no login address.
        File other = File.createTempFile("apps", ".txt");
        Files.writeString(other.toPath(), "otherapp\t/other\t/login.html\n");
        PlatformServer.apps = other;
        try {
            WebLoginActivity activity = AppStart.launch();
            assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        } finally {
            // apps is static and shared by every test in the JVM, so it is restored even when the
            // assertion fails.
            PlatformServer.apps = new File("stubs/server/apps.txt");
        }
    }

    @Test
    public void backGoesBackThenAsksToExit() throws Exception {
        WebLoginActivity activity = AppStart.launch();
        ShadowWebView webview = shadowOf((WebView) activity.findViewById(R.id.webview));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Fakes WebView history, since Robolectric keeps none.
        webview.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, webview.getGoBackInvocations());
        // While history remains, back only steps back and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        webview.setCanGoBack(false);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // The count stays at 1: with no history, back does not call goBack and shows the exit
        // dialog instead.
        assertEquals(1, webview.getGoBackInvocations());
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(activity.getString(R.string.sureout), shadowOf(exit).getMessage());
        assertEquals(activity.getString(R.string.systemout), shadowOf(exit).getTitle());
    }
}
