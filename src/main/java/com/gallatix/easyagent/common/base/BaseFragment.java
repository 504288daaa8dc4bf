/*
 * Supplies the shared lifecycle, navigation, loading-dialog and error-handling behavior for
 * fragments. onCreateView inflates the subclass layout, binds its views with ButterKnife, then
 * runs initView, initData and initListener in that order, and onDestroyView releases that binding.
 * Presenter callbacks arrive at showLoading, dismissLoading and showError. showError turns an
 * ApiException or ServerException carrying ERROR_CODE_41 into an update prompt or an exit-to-login
 * dialog, and shows any other code of those two types as a toast. The loading dialog and the
 * update dialog are held in fields, so later calls reuse or dismiss them.
 */
package com.gallatix.easyagent.common.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.commonbean.AppActionInfo;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.common.http.exception.ApiException;
import com.gallatix.easyagent.common.http.exception.ServerException;
import com.gallatix.easyagent.common.utils.HProgressDialogUtils;
import com.gallatix.easyagent.common.utils.SDialogClickListener;
import com.gallatix.easyagent.common.utils.SUiUtils;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.SJUITipDialog;
import com.gallatix.easyagent.login.activity.LoginActivity;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.util.List;

/**
 * Fragment 基类
 */

public abstract class BaseFragment extends Fragment implements BaseShowView {
    public static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView requires onCreateView to
     * have run first.
     */
    private Unbinder unbinder;
    /**
     * The current loading dialog, replaced by a new instance each time showProgressDialog finds
     * none showing.
     */
    private SJUITipDialog loadingDialog;
    /**
     * The update prompt is built the first time an action of type 1 or 3 arrives. Later prompts of
     * either type show this same instance again instead of building a new one.
     */
    private AlertDialog alertDialog;

    /**
     * 初始化布局
     */
    protected abstract int bindLayout();

    /**
     * get layout view id,init view、here reset some view content,like title text
     */
    protected abstract void initView();

    /**
     * init related data
     */
    protected abstract void initData();

    /**
     * all listener
     */
    protected abstract void initListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(bindLayout(), container, false);
        // Binding happens before initView, so the @BindView fields are already filled when
        // subclasses touch them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    /**
     * 跳转Activity
     *
     * @param activity
     * @param cls
     */
    public void skipActivity(Context activity, Class<?> cls) {
        // Delegates with a null bundle, which makes the three-argument version skip putExtras.
        skipActivity(activity, cls, null);
    }

    /**
     * 跳转Activity
     *
     * @param activity
     * @param cls
     */
    public void skipActivity(Context activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The launch goes through the fragment, so the Context argument only serves to build the
        // explicit Intent.
        startActivity(intent);
    }

    /**
     * 跳转Activity
     *
     * @param activity
     * @param cls
     */
    public void skipActivityForResult(Context activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The launch goes through the fragment, so the result is delivered to this fragment's
        // onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在加载");
    }

    public void showLoading(String message) {
        // A dialog already showing is dismissed first, so the new message replaces it.
        hideProgressDialog();
        showProgressDialog(message);
    }

    @Override
    public void dismissLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(Throwable throwable) {
        // The loading dialog is closed first for every throwable. Types other than ApiException
        // and ServerException get no further handling.
        dismissLoading();
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            // Example: a code equal to ERROR_CODE_41 with a data list whose first item has action
            // type 4 leads to startUpdateApp, which shows the exit dialog with that item's msg.
            // The same code with a null or empty list shows the exit dialog with the exception
            // message instead.
            if (apiException.getCode() == Constants.ERROR_CODE_41) { //APP版本变化
                List<AppActionInfo> datas = apiException.getData();
                if (datas != null && datas.size() > 0) {
                    startUpdateApp(datas.get(0));
                } else {
                    showOutDialog(throwable.getMessage());
                }
            } else {
                ToastUtils.showShort(throwable.getMessage());
            }
        }
        // Applies the same handling as the branch above to ServerException. The two checks are
        // separate ifs, not else-if.
        if (throwable instanceof ServerException) {
            ServerException apiException = (ServerException) throwable;
            if (apiException.getCode() == Constants.ERROR_CODE_41) {//APP版本变化
                List<AppActionInfo> datas = apiException.getData();
                if (datas != null && datas.size() > 0) {
                    startUpdateApp(datas.get(0));
                } else {
                    showOutDialog(throwable.getMessage());
                }
            } else {
                ToastUtils.showShort(throwable.getMessage());
            }
        }
    }

    /**
     * 根据APP更新返回
     *
     * @param appActionInfo
     */
    private void startUpdateApp(AppActionInfo appActionInfo) {
        if (appActionInfo == null) {
            return;
        }
        final String msg = appActionInfo.getMsg();
        int appActionType = appActionInfo.getAppActionType(); //0-不用操作 1-提示手动更新 2-提示自动下载升级，安装 3-提示取消确定进度 4-退出APP
        // Type 1 shows a dialog with only a confirm button and type 3 one with confirm and cancel.
        // Type 4 shows the exit dialog. Types 0 and 2 and any other value do nothing.
        switch (appActionType) {
            case 0://0-不用操作
                break;
            case 1:
                if (alertDialog != null) {
                    alertDialog.show();
                } else {
                    //只有确定按钮
                    alertDialog = SUiUtils.showOnlyOkAndReturnDialog(this.getActivity(), "发现新版本", msg, "更新", new SDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // A positive click hands the item's getData() value, together with the
                            // host activity, to SUtils.useApkDownLoadFunction.
                            SUtils.useApkDownLoadFunction(BaseFragment.this.getActivity(), appActionInfo.getData());
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }
                break;
            case 2://提示自动下载升级，安装
                break;
            case 3:
                if (alertDialog != null) {
                    alertDialog.show();
                } else {
                    this.alertDialog = SUiUtils.showOkCancelAndReturnDialog(this.getActivity(), "发现新版本", msg, "更新", new SDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            SUtils.useApkDownLoadFunction(BaseFragment.this.getActivity(), appActionInfo.getData());
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }
                //提示取消确定进度
                break;
            case 4://退出APP
                showOutDialog(msg);
                break;
            default:
                break;
        }
    }

    private void showOutDialog(String msg) {
        // Uses the activity held in BaseActivity.mInstance rather than this fragment's own
        // activity, both to show the dialog and to exit on confirm.
        SUiUtils.showOnlyOkDialog(BaseActivity.mInstance, getString(R.string.warm_tips_title), msg, getString(R.string.confirm), new SDialogClickListener() {
            @Override
            public void onPositiveClick() {
                safeOut(BaseActivity.mInstance);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }


    /**
     * 退出APP
     */
    private void safeOut(Activity mInstance) {
        if (mInstance == null) {
            return;
        }
        //清楚登录用户信息
        GlobalData.getInstance().resetUserLogInfo();

        // Clears the in-memory login data and the stored isLogin flag before LoginActivity starts,
        // so the login screen opens logged out.
        SPUtils.getInstance().put("isLogin", false);
        Intent mIntent = new Intent(mInstance, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task and leaves
        // LoginActivity alone at the root.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mInstance.startActivity(mIntent);
    }

    /**
     * 显示加载框
     */
    public void showProgressDialog(String message) {
        // Does nothing once the fragment has been detached from its activity.
        if (isDetached()) {
            return;
        }
        // Returns without change while a dialog is showing, so repeated showLoading calls never
        // stack dialogs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        //显示加载框
        loadingDialog = new SJUITipDialog.Builder(getActivity())
                .setIconType(SJUITipDialog.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    /**
     * 关闭弹框
     */
    public void hideProgressDialog() {
        if (isDetached()) {
            return;
        }
        // The null check covers calls made before any dialog was created. The field keeps the
        // dismissed dialog afterwards.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //-----------------------------APP升级-----------------------------

    /**
     * 使用下载apk管理器的开源方法
     *
     * @param apkUrl
     */
    private void useApkDownLoadFunction(String apkUrl) {
        // Returns when the fragment has no host activity, since both the download builder and the
        // progress dialog need one.
        if (getActivity() == null) {
            return;
        }

        // The APK is cached in the external Downloads directory that PathUtils reports.
        XUpdate.newBuild(getActivity()).apkCacheDir(PathUtils.getExternalDownloadsPath()).build().download(apkUrl, new OnFileDownloadListener() {
            @Override
            public void onStart() {
                HProgressDialogUtils.showHorizontalProgressDialog(getActivity(), "下载进度", false);
            }

            @Override
            public void onProgress(float progress, long total) {
                // The float progress is truncated to an int before it reaches the progress dialog.
                HProgressDialogUtils.setProgress((int) progress);
            }

            @Override
            public boolean onCompleted(File file) {
                // The progress dialog is closed before the downloaded file goes to the installer.
                // onError below closes it as well.
                HProgressDialogUtils.cancel();
                _XUpdate.startInstallApk(getActivity(), FileUtils.getFileByPath(file.getPath()));
                LogUtils.d("apk下载完毕，文件路径：" + file.getPath());
                return false;
            }

            @Override
            public void onError(Throwable throwable) {
                HProgressDialogUtils.cancel();
                ToastUtils.showShort("下载失败，请退出重试");
            }
        });
    }
}
