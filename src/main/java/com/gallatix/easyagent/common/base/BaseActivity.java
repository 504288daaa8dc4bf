/*
 * Base class that screen activities extend. onCreate sets the layout from bindLayout and binds
 * views, then calls initView, setTitleBarText, initListener, setBarListener and initData in that
 * fixed order, so each hook can rely on the bound views and the intent's extras. It also supplies
 * the shared loading dialog and error handling that presenters reach through the view interface.
 * The static mInstance tracks the most recently created or resumed activity, and the error dialogs
 * and forced logout use it as their host. Errors carrying Constants.ERROR_CODE_41 bring app
 * actions that either show an update prompt or send the user back to the login page.
 */
package com.gallatix.easyagent.common.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.app.MyApplication;
import com.gallatix.easyagent.common.bean.commonbean.AppActionInfo;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.common.http.exception.ApiException;
import com.gallatix.easyagent.common.http.exception.ServerException;
import com.gallatix.easyagent.common.utils.SDialogClickListener;
import com.gallatix.easyagent.common.utils.SUiUtils;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.SJUITipDialog;
import com.gallatix.easyagent.login.activity.LoginActivity;

import java.util.List;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseShowView {

    /**
     * Overwritten in onCreate and onResume, so it points at whichever activity last came to the
     * front, which is not necessarily the one whose method is running.
     */
    public static BaseActivity mInstance;

    public final static String TAG = BaseActivity.class.getSimpleName();

    /**
     * 布局中的标题栏
     */
    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so delayed restarts run there.
     */
    Handler handler = new Handler();

    //app应用提示框
    private AlertDialog alertDialog ;
    /**
     * A new dialog is built each time one is shown; at most one is visible at a time, because
     * showProgressDialog returns early while one is still showing.
     */
    private SJUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the entry animation for every subclass; finish plays the reverse pair.
        overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);

        setContentView(bindLayout());
        // Binding must come before initView, because subclasses read bound views there; for
        // example, BusinessTicketActivity loads its image into ticketIv.
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so a "title" extra overrides any title that initView set.
        setTitleBarText();
        initListener();
        initStatusBar();
        // Subclasses that override this replace the default left-click listener instead of adding
        // to it.
        setBarListener();

        // 加载数据
        initData();

        // 每次打开当前页面都刷新获取当前实例
        mInstance = this;

    }

    /**
     * 设置标题
     */
    public void setTitleBarText() {

        Intent intent = getIntent();

        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The title changes only when the launching intent carries a "title" extra;
                // otherwise the layout's own title stays.
                if (extras.containsKey("title")) {
                    String title = extras.getString("title");

                    titleBar.setTitle(title);

                }
            }
        }

    }

    /**
     * 布局
     */
    protected abstract int bindLayout();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();

        // 每次打开当前页面都刷新获取当前实例
        mInstance = this;
    }

    /**
     * 设置(顶部,左,右)标题栏点击监听
     */
    public void setBarListener() {

        //设置标题栏左边点击默认为结束当前页面
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {

                }
            });
        }
    }

    /**
     * 延迟重启App
     */
    public void delayedRestartApp(long delayMillis) {
        // The method reference schedules restartApp on the handler's thread after delayMillis
        // milliseconds.
        handler.postDelayed(this::restartApp, delayMillis);
    }

    /**
     * 重启App
     */
    public void restartApp() {
        // getLaunchIntentForPackage returns the app's launcher intent, and CLEAR_TOP is added only
        // when such an intent exists; MyApplication.exit runs right after that intent is started.
        Intent intent = getPackageManager().getLaunchIntentForPackage(
                getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        startActivity(intent);
        MyApplication.exit();

    }

    /**
     * 跳转页面
     *
     * @param clazz Class
     */
    public void skipActivity(Class<?> clazz) {
        skipActivity(clazz, null);
    }

    /**
     * 跳转页面
     *
     * @param clazz  Class
     * @param bundle 数据
     */
    public void skipActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        // A null bundle starts the target with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 带结果跳转页面
     *
     * @param clazz    Class
     * @param resultId 结果返回码
     */
    public void skipActivityForResult(Class<?> clazz, int resultId) {
        skipActivityForResult(clazz, null, resultId);
    }

    /**
     * 带结果跳转页面
     *
     * @param clazz    Class
     * @param bundle   数据
     * @param resultId 结果返回码
     */
    public void skipActivityForResult(Class<?> clazz, Bundle bundle, int resultId) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // resultId is the request code that comes back in onActivityResult for this launch.
        startActivityForResult(intent, resultId);
    }

    @Override
    public void showLoading() {
        // Shows the default loading text; repeated calls while a dialog is visible have no effect.
        showProgressDialog(getString(R.string.loading_please));
    }

    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void dismissLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(Throwable e) {
        // Loading is closed for every error, including errors that are neither ApiException nor
        // ServerException, which then show no message.
        dismissLoading();

        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            // With ERROR_CODE_41 and at least one AppActionInfo, only the first entry is acted on;
            // with none, a confirm dialog shows the exception message, and confirming logs the
            // user out through safeOut.
            if (exception.getCode() == Constants.ERROR_CODE_41) {
                List<AppActionInfo> infos = exception.getData();
                if (infos != null && infos.size() > 0) {
                    AppActionInfo info = infos.get(0);
                    startUpdateApp(info);
                } else {
                    SUiUtils.showOnlyOkDialog(mInstance, getString(R.string.warm_tips_title), e.getMessage(), getString(R.string.confirm), new SDialogClickListener() {
                        @Override
                        public void onPositiveClick() {

                            safeOut(mInstance);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }
            } else {
                ToastUtils.showShort(e.getMessage());
            }
        }

        // ServerException gets the same treatment as ApiException above.
        if (e instanceof ServerException) {
            ServerException exception = (ServerException) e;
            if (exception.getCode() == Constants.ERROR_CODE_41) {
                List<AppActionInfo> infos = exception.getData();
                if (infos != null && infos.size() > 0) {
                    AppActionInfo info = infos.get(0);
                    startUpdateApp(info);
                } else {
                    SUiUtils.showOnlyOkDialog(mInstance, getString(R.string.warm_tips_title), e.getMessage(), getString(R.string.confirm), new SDialogClickListener() {
                        @Override
                        public void onPositiveClick() {

                            safeOut(mInstance);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }
            } else {
                ToastUtils.showShort(e.getMessage());
            }
        }
    }

    /**
     * Dispatches on getAppActionType: 1 shows an update prompt with only an update button, 3 shows
     * one that can be cancelled, and 4 forces logout after confirmation; 0, any other value, or a
     * null info does nothing.
     */
    private void startUpdateApp(final AppActionInfo appActionInfo) {
        if (appActionInfo != null) {
            String msg = appActionInfo.getMsg();

            switch (appActionInfo.getAppActionType()) {

                case 0:
                    break;

                // 仅确认的更新提示
                case 1:

                    // The update dialog is built once per activity and reshown afterwards, so its
                    // message and download data stay those of the first update action, even when a
                    // later action of type 3 follows one of type 1.
                    if (alertDialog != null) {
                        alertDialog.show();
                    } else {
                        alertDialog = SUiUtils.showOnlyOkAndReturnDialog(this, "发现新版本", msg, "更新", new SDialogClickListener() {
                            @Override
                            public void onPositiveClick() {
                                // The download source is whatever appActionInfo.getData() returns,
                                // passed to SUtils.useApkDownLoadFunction.
                                SUtils.useApkDownLoadFunction(BaseActivity.this, appActionInfo.getData());
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                    }

                    break;

                // 可取消的更新提示
                case 3:

                    if (alertDialog != null) {
                        alertDialog.show();
                    } else {
                        alertDialog = SUiUtils.showOkCancelAndReturnDialog(this, "发现新版本", msg, "更新", new SDialogClickListener() {
                            @Override
                            public void onPositiveClick() {
                                SUtils.useApkDownLoadFunction(BaseActivity.this, appActionInfo.getData());
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                    }

                    break;

                // 强制退出登录
                case 4:
                    // Hosted on mInstance, the front-most activity, rather than on this activity.
                    SUiUtils.showOnlyOkDialog(mInstance, getString(R.string.warm_tips_title), msg, getString(R.string.confirm), new SDialogClickListener() {
                        @Override
                        public void onPositiveClick() {

                            safeOut(mInstance);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 安全退出 清除Token
     */
    protected void safeOut(Activity activity) {
        //清除登陆态
        GlobalData.getInstance().resetUserLogInfo();

        //跳转登录页
        SPUtils.getInstance().put("isLogin", false);
        // The login data is reset and "isLogin" is saved as false before LoginActivity starts;
        // NEW_TASK together with CLEAR_TASK drops every existing activity in the task, so Back
        // cannot return to the logged-out screens.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public void showProgressDialog(String progressMsg) {
        // 避免重复弹出
        if (!isDestroyed() && !isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            // Also skipped entirely for an activity that is finishing or destroyed; a different
            // message sent while a dialog is already showing is ignored.
            loadingDialog = new SJUITipDialog.Builder(this)
                    .setIconType(SJUITipDialog.ICON_TYPE_LOADING)
                    .setTipWord(progressMsg)
                    .create();
            loadingDialog.show();
        }
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading and update dialogs still showing when the activity goes away, so
        // their windows are not left behind.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void hideProgressDialog() {
        // onDestroy has already dismissed the dialogs by this point, so a late call after
        // destruction simply returns.
        if (isDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the exit animation pair for every finish, including the one triggered by the title
        // bar's left button.
        overridePendingTransition(R.anim.left_to_right_in, R.anim.left_to_right_out);
    }

    private void initStatusBar() {

    }

}
