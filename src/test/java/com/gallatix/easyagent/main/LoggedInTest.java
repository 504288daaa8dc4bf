package com.gallatix.easyagent.main;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gallatix.easyagent.BackendTest;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.utils.SUtils;
import com.hjq.bar.TitleBar;


import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logs in as LoginActivity does, and taps as a user does (slower than SUtils.isFastClick's 300 ms, after pending work). */
public abstract class LoggedInTest extends BackendTest {

    /**
     * The host's part: shared storage is mounted, so the app saves pictures under Robolectric's own directory.
     * ButterKnife's click debounce is a static flag re-set by a main-looper post, which a previous test's looper
     * reset may have dropped.
     */
    protected void logIn(String user, String password) throws Exception {
        String token = HttpClient.getInstance().getApiService()
                .login(SUtils.getRequestBody(new JSONObject().put("loginId", user).put("password", password)))
                .blockingFirst().getData().getToken();
        GlobalData.getInstance().setToken(token);
        SPUtils.getInstance().put("isLogin", true);
        SPUtils.getInstance().put("token", token);
    }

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

    /** The picture file the app announced to the media scanner, once it is saved under Pictures/easyagent. */
    public static File awaitSavedPicture() {
        Intent[] scan = new Intent[1];
        await(() -> (scan[0] = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().orElse(null)) != null);
        File saved = new File(scan[0].getData().getPath());
        assertEquals(new File(PathUtils.getExternalPicturesPath(), "easyagent"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        return saved;
    }

    /** The title bar's right item. */
    public static View rightOf(TitleBar bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = bar.getChildAt(i).getLayoutParams();
            if ((((FrameLayout.LayoutParams) lp).gravity & Gravity.END) == Gravity.END) return bar.getChildAt(i);
        }
        throw new AssertionError("no right item");
    }
}
