/*
 * Stand-in for the Android host that starts lynews, run under Robolectric:
 *     mvn -q test -Dtest=AppStart
 * Robolectric creates the manifest's Application (baiduLocation.LocationInfo) and the launcher
 * activity; what it does not do by itself, and this adds, is bind UpdateService to that activity
 * as Android would. The stand-in platform server (PlatformServer) runs in the same JVM, reached
 * through the proxy setting of surefire's argLine. The start prints the page that the WebView
 * opened.
 */
package com.elreria.lynews.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.elreria.lynews.R;
import com.elreria.lynews.application.update.UpdateService;
import com.elreria.lynews.application.webview.WebLoginActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the app as Android does at its launch, and returns the launcher activity. */
    public static WebLoginActivity launch() throws Exception {
        PlatformServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, UpdateService.class);
        UpdateService service = Robolectric.buildService(UpdateService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UpdateService.class), service.onBind(bind));
        WebLoginActivity activity = Robolectric.buildActivity(WebLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        WebLoginActivity activity = launch();
        WebView webview = activity.findViewById(R.id.webview);
        String url = shadowOf(webview).getLastLoadedUrl();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher: " + activity.getClass().getName());
        System.out.println("The WebView opened: " + url);
        try (InputStream in = new URL(url).openStream()) {
            System.out.println(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
