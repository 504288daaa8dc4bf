package com.gallatix.easyagent.app;

import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.common.utils.HttpUpdateService;
import com.gallatix.easyagent.common.widget.TitleBarStyle;
import com.hjq.bar.TitleBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xupdate.XUpdate;

/**
 * 应用入口: one-time set-up of the tools library, crash reporting, title bar style and updates.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        CrashReport.initCrashReport(getApplicationContext(), Constants.BUGLY_APP_ID, false);
        TitleBar.initStyle(new TitleBarStyle(this));
        XUpdate.get().setIUpdateHttpService(new HttpUpdateService()).init(this);
    }

    /**
     * 退出应用: finishes every open activity. The process is left to the system, so a launch
     * started just before (BaseActivity.restartApp) still comes up.
     */
    public static void exit() {
        ActivityUtils.finishAllActivities();
    }
}
