package com.gallatix.easyagent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.utils.SUtils;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on a free port and points the app's own setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        // SPUtils keeps the first test's preferences in a static map: each test starts from none, as a fresh install.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put(Constants.SERVICE_ROOT_PATH, "http://127.0.0.1:" + server.port() + "/");
        GlobalData.getInstance().resetUserLogInfo();
        // The host's part: the user allows what the manifest asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ButterKnife's click guard is static and re-armed by a main-looper task that a test ending
        // right after a click leaves unrun.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs in as LoginActivity does after a login. */
    public static void logIn(String user, String password) throws Exception {
        String token = HttpClient.getInstance().getApiService()
                .login(SUtils.getRequestBody(new JSONObject().put("loginId", user).put("password", password)))
                .blockingFirst().getData().getToken();
        GlobalData.getInstance().setToken(token);
        SPUtils.getInstance().put("isLogin", true);
        SPUtils.getInstance().put("token", token);
    }

    /** A tap, spaced out as a user's taps are (the app drops taps within 300 ms), after pending work. */
    public static void tap(View v) {
        try {
            Thread.sleep(320);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Text of the latest toast. */
    public static String toast() {
        return toast(ShadowToast.getLatestToast());
    }

    /** Text of a toast in a custom view, or set as text (Robolectric keeps that text for the latest toast only). */
    public static String toast(Toast t) {
        if (t == null) return null;
        TextView tv = t.getView() instanceof TextView ? (TextView) t.getView()
                : t.getView() != null ? t.getView().findViewById(android.R.id.message) : null;
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** Waits for the next activity the app starts, and returns its intent. */
    public static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper, as the app's requests answer on it, until done holds (10 s at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!isDone(done, System.currentTimeMillis() > end)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A view the condition reads may not be there yet: that counts as not done, until the last try. */
    private static boolean isDone(BooleanSupplier done, boolean last) {
        try {
            return done.getAsBoolean();
        } catch (NullPointerException e) {
            if (last) throw e;
            return false;
        }
    }
}
