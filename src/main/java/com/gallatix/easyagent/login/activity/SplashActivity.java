/*
 * Runs the app's start screen. It asks for storage write permission, sends app and device details
 * to an update check through the login presenter, and acts on the first action in the reply: it
 * continues start-up, shows an update dialog with only an update button, or shows one that also
 * lets the user go on. Continuing start-up opens the guide page on a first run. Otherwise, after a
 * one-second delay, it opens the main screen when a saved login and token exist, or the login
 * screen when they don't. Any presenter error also ends on the login screen.
 */
package com.gallatix.easyagent.login.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.app.MyApplication;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.bean.AppUpdateInfo;
import com.gallatix.easyagent.common.bean.LoginInfo;
import com.gallatix.easyagent.common.bean.VerifyInfo;
import com.gallatix.easyagent.common.bean.commonbean.AppActionInfo;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.common.utils.SDeviceUtils;
import com.gallatix.easyagent.common.utils.SDialogClickListener;
import com.gallatix.easyagent.common.utils.SUiUtils;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.login.contract.LoginContract;
import com.gallatix.easyagent.login.model.LoginModelImpl;
import com.gallatix.easyagent.login.presenter.LoginPresenter;
import com.gallatix.easyagent.main.activity.MainActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements LoginContract.View {
	private LoginPresenter loginPresenter;
	private AlertDialog alertDialog;
	/**
	 * Checked when permission is granted; when it holds an action, that action is handled without
	 * calling the update check.
	 */
	private AppActionInfo appActionInfo;
	/**
	 * Runs the delayed routing in goAppStart, and onDestroy clears it.
	 */
	Handler handler = new Handler();

	private String token = "";

	@Override
	protected int bindLayout() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initView() {
		ImmersionBar.with(this)
				.transparentStatusBar()
				.statusBarDarkFont(true)
				.init();
		loginPresenter = new LoginPresenter(LoginModelImpl.getInstance(), this);

		requestPermission();
	}

	/**
	 * Called again after a plain denial and after returning from the settings screen, so start-up
	 * waits here until the permission is granted or permanently denied.
	 */
	private void requestPermission() {
		AndPermission.with(this)
				.runtime()
				.permission(Permission.WRITE_EXTERNAL_STORAGE)
				.rationale((context, permissions, executor) -> {
					SUiUtils.showOkCancelDialog(context, R.string.warm_tips_title, context.getString(R.string.message_permission_rationale,
							TextUtils.join("\n", Permission.transformText(context, permissions))), R.string.confirm, new SDialogClickListener() {
								@Override
								public void onPositiveClick() {
									// Cancelling the rationale exits the app, so start-up never
									// goes on without storage access.
									executor.execute();
								}

								@Override
								public void onNegativeClick() {
									executor.cancel();
									MyApplication.exit();
								}
							});
				})
				.onGranted(permissions -> {
					if (appActionInfo != null) {
						startUpdateApp(appActionInfo);
					} else {
						// If one put fails, the exception is only printed and the check is still
						// sent with the keys already set. Its reply arrives in checkAppSuccess.
						JSONObject param = new JSONObject();
						try {
							param.put("appVersion", SDeviceUtils.getAppVersion());
							param.put("ltcode", SDeviceUtils.getDeviceCode());
							// Sent as a fixed string.
							param.put("osPlatfm", "2");
							param.put("osVersion", SDeviceUtils.getSdkVersion());
							param.put("termName", DeviceUtils.getModel());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						loginPresenter.checkApp(param);
					}
				})
				.onDenied(permissions -> {
					// Storage permission are not allowed.
					if (AndPermission.hasAlwaysDeniedPermission(SplashActivity.this, permissions)) {
						SUiUtils.showSettingDialogAndExit(SplashActivity.this, permissions);
					} else {
						requestPermission();
					}
				})
				.start();
	}

	/**
	 * Action types 1 and 3 both offer the APK download from the action's data. Type 0 and any
	 * unknown type go straight on with start-up.
	 */
	private void startUpdateApp(AppActionInfo appActionInfo) {
		if (appActionInfo != null) {
			String msg = appActionInfo.getMsg();
			switch (appActionInfo.getAppActionType()) {
				case 0:
					goAppStart();
					break;
				case 1://强制更新
					// The dialog is built once and then only reshown, so a reshown dialog keeps
					// the listener and download data of the action it was first built with.
					if (alertDialog != null) {
						alertDialog.show();
					} else {
						alertDialog = SUiUtils.showOnlyOkAndReturnDialog(this, "发现新版本", msg, "更新", new SDialogClickListener() {
							@Override
							public void onPositiveClick() {
								SUtils.useApkDownLoadFunction(SplashActivity.this, appActionInfo.getData());
							}

							// Leaving this dialog does nothing, so there is no path past this
							// screen except updating.
							@Override
							public void onNegativeClick() {

							}
						});
					}
					break;
				case 3://更新
					if (alertDialog != null) {
						alertDialog.show();
					} else {
						alertDialog = SUiUtils.showOkCancelAndReturnDialog(this, "发现新版本", msg, "更新", new SDialogClickListener() {
							@Override
							public void onPositiveClick() {
								SUtils.useApkDownLoadFunction(SplashActivity.this, appActionInfo.getData());
							}

							@Override
							public void onNegativeClick() {
								goAppStart();
							}
						});
					}
					break;
				default:
					goAppStart();
					break;
			}
		}
	}

	private void goAppStart() {
		// The key defaults to true, so a device with no stored value counts as a first run.
		// Nothing here sets it to false.
		if (SPUtils.getInstance().getBoolean("isFirst", true)) {
			skipActivity(GuidePageActivity.class);
			finish();
		} else {
			// Posted on the activity's handler so onDestroy can drop it.
			handler.postDelayed(() -> goAction(), 1000);
		}
	}

	private void goAction() {
		String userName = SPUtils.getInstance().getString("userName");
		SPUtils.getInstance().getString("password");
		token = SPUtils.getInstance().getString("token");
		boolean loginSuc = SPUtils.getInstance().getBoolean("isLogin");
		CrashReport.setUserId(userName);
		// Both a stored login flag and a non-empty token are needed. For example, isLogin true
		// with an empty token still leads to the login screen.
		if (loginSuc && !TextUtils.isEmpty(token)) {
			// The token is put into GlobalData before the main screen opens.
			GlobalData.getInstance().setToken(token);
			SPUtils.getInstance().put("isLogin", true);
			skipActivity(MainActivity.class);
			finish();
		} else {
			skipActivity(LoginActivity.class);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the settings screen checks permission again, so a grant made meanwhile
		// continues start-up.
		if (requestCode == Constants.REQUEST_CODE_SETTING) {
			requestPermission();
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	public void loginSuccess(LoginInfo loginInfo) {
		SPUtils.getInstance().put("isLogin", true);
		skipActivity(MainActivity.class);
		finish();
	}

	@Override
	public void checkAppSuccess(AppUpdateInfo appUpdateInfo) {
		// Only the first action is used. A null info or an empty list continues start-up, as
		// action type 0 does.
		if (appUpdateInfo != null) {
			List<AppActionInfo> appActionInfos = appUpdateInfo.getAppActionList();
			if (appActionInfos != null && appActionInfos.size() > 0) {
				startUpdateApp(appActionInfos.get(0));
				return;
			}
		}
		goAppStart();
	}

	@Override
	public void getVerifyCodeSuccess(VerifyInfo verifyInfo) {

	}

	@Override
	public void setPresenter(LoginContract.Presenter presenter) {
		// Casts to LoginPresenter, so any other Presenter type throws ClassCastException.
		loginPresenter = (LoginPresenter) presenter;
	}

	@Override
	public void showError(Throwable e) {
		// Every error reported to this view, including a failed update check, sends the user to
		// the login screen.
		super.showError(e);
		skipActivity(LoginActivity.class);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The delayed routing is dropped once the splash is gone, so it opens no screen after it.
		handler.removeCallbacksAndMessages(null);
		// Dismissing a dialog that is still showing keeps it from outliving the activity's window.
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}
}
