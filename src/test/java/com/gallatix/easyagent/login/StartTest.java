/*
 * Runs the splash start-up against the test backend. With cleared preferences it opens the guide,
 * the guide's button opens login, and that records that the first start is over. A second test
 * hands the splash an update answer with no action.
 */
package com.gallatix.easyagent.login;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.gallatix.easyagent.BackendTest;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.AppUpdateInfo;
import com.gallatix.easyagent.login.activity.GuidePageActivity;
import com.gallatix.easyagent.login.activity.LoginActivity;
import com.gallatix.easyagent.login.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StartTest extends BackendTest {

    @Test
    public void firstStartChecksTheAppThenGuideLeadsToLogin() {
        // Clearing removes every saved key, so the next line must restore the server address
        // before the splash runs its check.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://127.0.0.1:" + server.port() + "/");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent guide = awaitStarted();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
        GuidePageActivity activity = start(guide);
        activity.findViewById(R.id.immediate_experience_iv).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The default true would come back if the key had never been written, so false shows that
        // the guide stored it.
        assertFalse(SPUtils.getInstance().getBoolean("isFirst", true));
    }

    /** An update check answered with no action goes on with the start, as action 0 does. */
    @Test
    public void anUpdateAnswerWithNoActionStillStarts() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GuidePageActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Called directly, after the real check has already started the guide, so the assertion
        // below needs a second guide intent.
        splash.checkAppSuccess(new AppUpdateInfo());
        assertEquals(GuidePageActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
