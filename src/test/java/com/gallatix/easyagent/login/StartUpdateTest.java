/*
 * Drives the splash screen through the backend's update check and through the server-address
 * setting. startAs sets the installed version and the saved login state, then starts
 * SplashActivity. Each test reads the outcome from the dialog shown or the next activity started.
 * awaitNextIntent and awaitNext advance the main looper while they wait, which a delayed start-up
 * needs.
 */
package com.gallatix.easyagent.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.gallatix.easyagent.BackendTest;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.login.activity.LoginActivity;
import com.gallatix.easyagent.login.activity.ServiceSettingActivity;
import com.gallatix.easyagent.login.activity.SplashActivity;
import com.gallatix.easyagent.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import static com.gallatix.easyagent.login.AccountTest.awaitDialog;
import static com.gallatix.easyagent.login.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 (start and update check) and job 7 (server address). */
public class StartUpdateTest extends BackendTest {

    /** Starts the app as this version, past the guide, and with the user logged in or not. */
    void startAs(String version, boolean loggedIn) {
        // Overwriting versionName in the package info that Robolectric keeps makes the app report
        // this version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
        // isFirst false skips the guide, and the login flag and the token are set together so the
        // two agree.
        SPUtils.getInstance().put("isFirst", false);
        SPUtils.getInstance().put("isLogin", loggedIn);
        SPUtils.getInstance().put("token", loggedIn ? "t" : "");
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** Like awaitStarted, letting the app's 1 s start-up delay pass. */
    static Intent awaitNextIntent() {
        // Holds the intent found inside the lambda, which cannot assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> {
            // Each poll runs 200 ms of queued main-looper work, so a post delayed by 1 s has run
            // after about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    static String awaitNext() {
        Intent next = awaitNextIntent();
        // An explicit intent gives its activity's class name, and an intent with no component
        // gives its action instead, so a null component is never dereferenced.
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void optionalUpdateDownloadsTheApkWithProgressAndAsksToInstallIt() {
        // Marks shared storage as mounted so the download has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As on a device, the public folders lie in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        startAs("1.0.3", false);
        AlertDialog dialog = awaitDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The install request comes only after the download, so by then the progress dialog should
        // read 100 and be closed.
        Intent install = awaitNextIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        ProgressDialog progress = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog) progress = (ProgressDialog) d;
        assertEquals(100, progress.getProgress());
        assertTrue(!progress.isShowing());
    }

    @Test
    public void theActionFollowsTheVersionSent() {
        // Per the assertions, 1.0.1 gets a forced update with no visible cancel button and 1.0.3
        // gets an optional one whose cancel goes on to login. 1.0.4 gets no dialog, so a logged-in
        // start reaches the main screen.
        startAs("1.0.1", false);
        AlertDialog forced = awaitDialog();
        assertTrue(forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        // The forced dialog offers no cancel, so it is dismissed by hand before the next start.
        forced.dismiss();
        startAs("1.0.3", false);
        awaitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), awaitNext());
        startAs("1.0.4", true);
        assertEquals(MainActivity.class.getName(), awaitNext());
    }

    @Test
    public void aFailedCheckLeadsToLogin() throws IOException {
        int closed;
        // Port 0 asks for any free port, and closing the socket at once leaves nothing listening
        // there, so the check's connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://127.0.0.1:" + closed + "/");
        // The user is logged in, so only the failed check explains ending on login rather than on
        // the main screen.
        startAs("1.0.4", true);
        assertEquals(LoginActivity.class.getName(), awaitNext());
    }

    @Test
    public void theSavedServerAddressIsUsedAfterTheRestart() {
        // Keeps the backend's real address, then saves one on port 1 so the setting screen starts
        // with a different value and the typed one must win.
        String address = SPUtils.getInstance().getString("SERVICE_ROOT_PATH");
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://127.0.0.1:1/");
        ServiceSettingActivity setting = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get();
        type(setting, R.id.service_address_et, address);
        tap(setting, R.id.confirm_btn);
        Intent restart = awaitNextIntent();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(address, SPUtils.getInstance().getString("SERVICE_ROOT_PATH"));
        // Logged in, the restarted app reaches the main screen only if the check went to that address.
        SPUtils.getInstance().put("isFirst", false);
        SPUtils.getInstance().put("isLogin", true);
        SPUtils.getInstance().put("token", "t");
        start(restart);
        assertEquals(MainActivity.class.getName(), awaitNext());
    }
}
