/*
 * Drives the page's upload flow end to end. chooseType shows a chooser; the choice starts the file
 * browser (FileActivity), the camera or the video recorder for a result. Handing that result back
 * makes the app upload to PlatformServer and then call the page through a javascript:setFileMsg
 * URL. The helpers chain in that order: choose picks an item and confirms, upload delivers the
 * result and waits for the progress dialog to close, and uploaded checks that the server kept a
 * byte-identical copy. setUp mounts external storage with ample free space, and mistakesAreTold
 * lowers that space or removes the card to reach the error paths. The last test exercises
 * FileActivity on its own.
 */
package com.elreria.lynews;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elreria.lynews.application.file.upload.FileActivity;
import com.elreria.lynews.application.webview.WebLoginActivity;
import com.elreria.lynews.stub.AppStart;
import com.elreria.lynews.stub.PlatformServer;
import com.elreria.lynews.util.Constants;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Job 3: upload from the page, and the file browser. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private WebLoginActivity activity;
    /**
     * The external storage directory, which holds the test files and the camera's saved pictures.
     */
    private File sd;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = AppStart.launch();
        sd = Environment.getExternalStorageDirectory();
        // Registers 100000 total blocks, 50000 free and 50000 available for the storage directory.
        // mistakesAreTold drops this to 2000 to make the camera refuse to start.
        ShadowStatFs.registerStats(sd, 100000, 50000, 50000);
    }

    private static AlertDialog dialog() {
        // The cast assumes the latest dialog is an AlertDialog, which holds for every dialog these
        // tests inspect through it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        // Runs what the click posted to the main looper, so the started activity or the next
        // dialog exists before the caller checks for it.
        shadowOf(getMainLooper()).idle();
    }

    /** The page's chooseType, then the user's choice; returns what it started, if anything. */
    private IntentForResult choose(int which) {
        // The page arguments are the same in every test; only the item differs. Item 0 is the file
        // browser, 1 the camera and 2 the video recorder, as the tests assert.
        activity.chooseType("0", "upload", 10240, "800", "600", "0", "/fileUpload.action?");
        shadowOf(dialog()).clickOnItem(which);
        press(BUTTON_POSITIVE);
        // Null when the choice started nothing, as in the no-space case.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Hands the result to the app, waits for the upload, and returns the page's last call. */
    private String upload(IntentForResult started, int resultCode, Intent data) throws Exception {
        // Delivers the result to the activity as if the started activity had answered, which
        // begins the upload behind a progress dialog.
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The upload runs off the main thread, so this polls for up to 200 × 20 ms = 4 s, idling
        // the looper so posted UI updates run. If the dialog still shows after that, the loop just
        // ends and the caller's checks see a stale URL.
        for (int i = 0; i < 200 && progress.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // This is either the page call the upload made or, if it made none, the page that was
        // loaded earlier.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The name in the page's setFileMsg call, after checking that the server kept the file. */
    private static String uploaded(String call, File file) throws Exception {
        // Requires the shape javascript:setFileMsg("digits","name"); the failure message shows the
        // actual call.
        assertTrue(call, call.matches("javascript:setFileMsg\\(\"\\d+\",\".+\"\\)"));
        // For javascript:setFileMsg("3","report.pdf"), lastIndexOf finds the comma before the
        // name, +2 skips the comma and quote, and length - 2 drops the closing quote and
        // parenthesis, leaving report.pdf.
        String name = call.substring(call.lastIndexOf(",\"") + 2, call.length() - 2);
        // PlatformServer.upload stores each file in FILES_DIR under the last part of its given
        // name, so the name from the call locates it.
        assertArrayEquals(Files.readAllBytes(file.toPath()),
                Files.readAllBytes(new File(PlatformServer.FILES_DIR, name).toPath()));
        return name;
    }

    @Test
    public void fileFromTheBrowserGoesUp() throws Exception {
        File report = new File(sd, "report.pdf");
        // Multi-byte UTF-8 content checks that bytes pass through unchanged. PlatformServer reads
        // the body as ISO_8859_1, which maps each byte to one character and back.
        Files.write(report.toPath(), "季度报告".getBytes("UTF-8"));
        IntentForResult started = choose(0);
        assertEquals(Constants.FILE_CHOOSE, started.requestCode);
        // Builds the browser from the very intent the app started, as Android would.
        FileActivity files = Robolectric.buildActivity(FileActivity.class, started.intent).setup().get();
        ((EditText) files.findViewById(R.id.path_edit)).setText(report.getPath());
        files.findViewById(R.id.qry_button).performClick();
        // Confirms the upload dialog that opening the file showed; confirming finishes the browser
        // with its result.
        press(BUTTON_POSITIVE);
        assertTrue(files.isFinishing());

        // The browser's own result code and intent are passed back to the app unchanged.
        String call = upload(started, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        assertEquals("report.pdf", uploaded(call, report));
    }

    @Test
    public void pictureFromTheCameraIsSavedAndGoesUp() throws Exception {
        IntentForResult started = choose(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The camera's answer is a bitmap in the data extra, which the app must write to a file
        // before uploading.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        String call = upload(started, Activity.RESULT_OK, data);
        String name = call.substring(call.lastIndexOf(",\"") + 2, call.length() - 2);
        // The app renames the picture to fourteen digits and .jpg, so only the pattern can be
        // checked.
        assertTrue(name, name.matches("\\d{14}\\.jpg"));
        // The app saved the picture under myImage on external storage; that saved file is what
        // must match the server's copy.
        File saved = new File(sd, "myImage/" + name);
        assertTrue(saved.length() > 0);
        uploaded(call, saved);
    }

    @Test
    public void recordedVideoGoesUp() throws Exception {
        final File video = new File(sd, "VID_0001.3gp");
        // A few bytes, so the file is not empty and the server's copy can be compared byte for
        // byte.
        Files.write(video.toPath(), new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p', '3', 'g', 'p' });
        Uri uri = Uri.parse("content://com.example.camera/video/7");
        // The cursor answers the content URI's DATA column with the file path, which is how the
        // app turns the recorder's URI into a file.
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                // Any other column is reported as missing.
                return MediaStore.Video.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return video.getPath();
            }

            @Override
            public void close() {
            }
        });
        IntentForResult started = choose(2);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.intent.getAction());

        String name = uploaded(upload(started, Activity.RESULT_OK, new Intent().setData(uri)), video);
        // The video goes up renamed to fourteen digits and .mp4, even though the source file is
        // .3gp.
        assertTrue(name, name.matches("\\d{14}\\.mp4"));
    }

    @Test
    public void mistakesAreTold() throws Exception {
        // a reply without success 1: the error dialog, and no call to the page
        File report = new File(sd, "no-name.pdf");
        Files.write(report.toPath(), new byte[] { 1 });
        // The empty file name makes the upload carry an empty filename, which PlatformServer
        // answers with success 0.
        String call = upload(choose(0), 10, new Intent().putExtra("fileName", "").putExtra("fileUrl", report.getPath()));
        assertEquals("文件上传失败，请检查您的网络设置是否正常。", shadowOf(dialog()).getMessage());
        // The WebView's last URL is still the http page, so the page was not called after the
        // failure.
        assertTrue(call.startsWith("http"));

        // a file gone before it is sent, and a video whose path can't be read: the upload fails and says so
        upload(choose(0), 10, new Intent().putExtra("fileName", "gone.pdf").putExtra("fileUrl", sd + "/gone.pdf"));
        assertEquals("文件上传失败，请检查您的网络设置是否正常。", shadowOf(dialog()).getMessage());
        upload(choose(2), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.camera/video/9")));
        assertEquals("文件上传失败，请检查您的网络设置是否正常。", shadowOf(dialog()).getMessage());

        // too little free space: the camera does not start
        ShadowStatFs.registerStats(sd, 100000, 2000, 2000);
        // With available blocks down from 50000 to 2000, confirming the camera starts nothing and
        // the no-space message shows instead.
        assertNull(choose(1));
        assertEquals(activity.getString(R.string.notspace), shadowOf(dialog()).getMessage());

        // no SD card
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With the card removed, chooseType shows the SD-card message right away instead of the
        // chooser.
        activity.chooseType("0", "upload", 10240, "800", "600", "0", "/fileUpload.action?");
        assertEquals(activity.getString(R.string.sd_is_available), shadowOf(dialog()).getMessage());
    }

    @Test
    public void browserListsTypedPathsGoesBackAndChecksExtensions() throws Exception {
        File dir = new File(Constants.UPDATE_SAVE_APK_PATH, "browse");
        new File(dir, "sub").mkdirs();
        Files.write(new File(dir, "a.pdf").toPath(), new byte[2048]);
        Files.write(new File(dir, "b.exe").toPath(), new byte[3]);
        Files.write(new File(dir, "C.JPG").toPath(), new byte[3]);
        FileActivity files = Robolectric.buildActivity(FileActivity.class).setup().get();
        EditText path = files.findViewById(R.id.path_edit);
        assertEquals(Constants.UPDATE_SAVE_APK_PATH, path.getText().toString());

        // a typed folder is listed: folders first, then files with their sizes
        path.setText(dir.getPath());
        files.findViewById(R.id.qry_button).performClick();
        ListView list = files.getListView();
        ListAdapter rows = list.getAdapter();
        // One folder plus three files gives four rows, with the folder in row 0.
        assertEquals(4, rows.getCount());
        assertEquals("sub", rows.getItem(0));

        // only the listed extensions, as written, may go up
        for (int i = 1; i < 4; i++) {
            String name = (String) rows.getItem(i);
            shadowOf(list).performItemClick(i);
            if (name.equals("a.pdf")) {
                // 2048 bytes show as 2048 / 1024 = 2, with two decimals.
                assertEquals("2.00KB", ((TextView) rows.getView(i, null, list).findViewById(R.id.f_text)).getText());
                assertEquals("确定上传:a.pdf?", shadowOf(dialog()).getMessage());
            } else {
                // b.exe and C.JPG are refused with their extension in the title, exe and JPG. The
                // uppercase JPG being refused shows the check is case-sensitive.
                assertEquals(name.substring(2) + files.getString(R.string.uploadformat), shadowOf(dialog()).getTitle());
            }
            // Dismisses each dialog before the next row is clicked.
            press(BUTTON_NEGATIVE);
        }

        // a typed path that does not exist
        path.setText(new File(dir, "missing").getPath());
        files.findViewById(R.id.qry_button).performClick();
        assertEquals("找不到该位置,请确定位置是否正确!", ShadowToast.getTextOfLatestToast());

        // back goes up one folder, and at the root leaves
        shadowOf(list).performItemClick(0);
        assertEquals(new File(dir, "sub").getPath(), path.getText().toString());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        files.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        files.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Two backs go from sub to browse, then up to the start folder.
        assertEquals(Constants.UPDATE_SAVE_APK_PATH, path.getText().toString());
        files.dispatchKeyEvent(back);
        // A full down-and-up press at the start folder finishes the browser.
        files.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        assertTrue(files.isFinishing());

        // at the filesystem root, which has no parent, back leaves too
        files = Robolectric.buildActivity(FileActivity.class).setup().get();
        ((EditText) files.findViewById(R.id.path_edit)).setText("/");
        // The root has no parent folder, so the same press finishes a fresh browser there too.
        files.dispatchKeyEvent(back);
        files.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        assertTrue(files.isFinishing());
    }
}
