/*
 * Login screen. It fills the user name, and any password still stored, from shared preferences,
 * and checks that both fields are non-empty. It then hands the credentials to LoginPresenter,
 * which answers through the LoginContract.View callbacks. On success it keeps the token in
 * GlobalData and preferences, marks the user as logged in, tags crash reports with the user name,
 * deletes any stored password and moves to MainActivity. The forget-password link opens
 * ForgetPasswordActivity for a result and copies the user name it returns back into the field. The
 * presenter is created in initView and released in onDestroy.
 */
package com.gallatix.easyagent.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.bean.AppUpdateInfo;
import com.gallatix.easyagent.common.bean.LoginInfo;
import com.gallatix.easyagent.common.bean.VerifyInfo;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.common.utils.CountDownTimerUtils;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.ActionSheetDialog;
import com.gallatix.easyagent.login.contract.LoginContract;
import com.gallatix.easyagent.login.model.LoginModelImpl;
import com.gallatix.easyagent.login.presenter.LoginPresenter;
import com.gallatix.easyagent.main.activity.MainActivity;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * These fields are package-private because LoginActivity_ViewBinding assigns them directly.
     * They are null before binding and null again after unbind.
     */
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.change_ip_tv)
    TextView changeIpTv;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.user_name_et)
    EditText userNameEt;
    /**
     * Created in initView and replaceable through setPresenter. The login button and onDestroy
     * both go through it.
     */
    private LoginPresenter loginPresenter;
    public static final int LOGIN_STATE = 0;
    public static final String PAGE_STATE = "PageState";
    /**
     * Request code for the forget-password launch. onActivityResult matches on it before accepting
     * a returned user name.
     */
    private static final int FORGET_PASSWORD = 1;
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void initListener() {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Uses the shared LoginModelImpl instance with this activity as the view. The login button
        // and onDestroy both dereference this field, so it must be set here first.
        loginPresenter = new LoginPresenter(LoginModelImpl.getInstance(), this);

        getIntent();

        // The server-switch link starts hidden, so its branch in onViewClicked is reached only if
        // the view is made visible again.
        changeIpTv.setVisibility(View.GONE);

        String userNameStr = SPUtils.getInstance().getString("userName");
        String passwordStr = SPUtils.getInstance().getString("password");
        // TextUtils.isEmpty covers both a missing key and an empty stored value, so nothing is
        // filled in on first run.
        if (!TextUtils.isEmpty(userNameStr)) {
            userNameEt.setText(userNameStr);
            // Moves the cursor to the end of the filled-in name, so typing appends instead of
            // inserting at the start.
            userNameEt.setSelection(userNameEt.getText().toString().length());
        }
        if (!TextUtils.isEmpty(passwordStr)) {
            // Same end-of-text cursor placement as the user-name field.
            passwordEt.setText(passwordStr);
            passwordEt.setSelection(passwordEt.getText().toString().length());
        }
        SPUtils.getInstance().getBoolean("isLogin");

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.login_btn, R.id.forget_password_tv, R.id.change_ip_tv})
    public void onViewClicked(View view) {
        // Clicks that SUtils.isFastClick reports as too quick are dropped. This check comes on top
        // of the debouncing listener installed by the generated binding.
        if (SUtils.isFastClick()) {
            return;
        }
        // Both fields are read on every click, although only the login and forget-password
        // branches use the values.
        String userName = userNameEt.getText().toString();
        String password = passwordEt.getText().toString();

        // The bundle is filled and passed on only in the forget-password branch; other branches
        // ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.login_btn:
                startClick(userName, password);
                break;
            case R.id.forget_password_tv:
                // The typed name, possibly empty, goes to the next screen. Any name sent back
                // arrives in onActivityResult under FORGET_PASSWORD.
                bundle.putString("userName", userName);
                skipActivityForResult(ForgetPasswordActivity.class, bundle, FORGET_PASSWORD);

                break;
            case R.id.change_ip_tv:
                changeIp();

                break;
            default:
                break;
        }
    }

    /**
     * Checks the user name first, then the password, and shows one toast for the first empty
     * field. With both fields empty, only the user-name prompt appears. StringUtils.isEmpty only
     * tests for null or zero length, so input of spaces alone passes.
     */
    private void startClick(String userName, String password) {
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showShort(R.string.please_input_user_name);
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.please_input_password);
            return;
        }
        startLogin(userName, password);
    }

    /**
     * The raw field values go to the presenter. A successful reply comes back asynchronously
     * through loginSuccess.
     */
    private void startLogin(String userName, String password) {
        loginPresenter.login(userName, password);
    }

    private void getVerificationCode(String userName) {
        loginPresenter.getVerifyCode(userName);
    }

    /**
     * Finishing right after starting MainActivity removes login from the back stack, so Back from
     * the main screen does not return here.
     */
    private void goMain() {
        skipActivity(MainActivity.class);
        finish();


    }

    /**
     * With null data, the method only dismisses the loading indicator and the user stays on this
     * screen. The user name is read again from the field, not from the response, so it is whatever
     * the field holds when the reply arrives.
     */
    @Override
    public void loginSuccess(LoginInfo data) {
        dismissLoading();
        if (data != null) {
            // The token is kept in memory through GlobalData and also under "token" in
            // preferences. "isLogin" is set to true before the screen changes.
            GlobalData.getInstance().setToken(data.getToken());
            SPUtils.getInstance().put("isLogin", true);
            String userName = userNameEt.getText().toString();
            SPUtils.getInstance().put("userName", userName);

            //腾讯bugly 设置用户信息
            CrashReport.setUserId(userName);

            // The password is not kept in app storage; one an earlier version kept there is removed.
            SPUtils.getInstance().remove("password");
            SPUtils.getInstance().put("token", data.getToken());
            goMain();
        }
    }

    @Override
    public void getVerifyCodeSuccess(VerifyInfo data) {

    }

    @Override
    public void checkAppSuccess(AppUpdateInfo data) {
        ToastUtils.showShort("");
    }

    /**
     * The cast assumes a LoginPresenter. Passing any other Presenter implementation throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        loginPresenter = (LoginPresenter) presenter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        loginPresenter.unSubscribe();
    }

    /**
     * The user name is replaced only for a RESULT_OK reply to FORGET_PASSWORD that carries an
     * intent. If the extra is missing, getStringExtra returns null and the field is shown empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FORGET_PASSWORD && resultCode == RESULT_OK && data != null) {
            userNameEt.setText(data.getStringExtra("userName"));
        }
    }


    /**
     * titleBar comes from the base class and is null-checked before use. Only the left button does
     * anything: it closes this screen.
     */
    @Override
    public void setBarListener() {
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


    public void changeIp() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setTitle("切换ip(测试专用)");
    }

    private void openServiceSettingPage(int which) {
        Intent intent = new Intent(this, ServiceSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Saves a fixed root URL under SERVICE_ROOT_PATH, hides the keyboard, shows the restart
     * message and asks delayedRestartApp to restart after 1000 ms. The methods below follow the
     * same steps and differ only in the stored URL.
     */
    private void chooseServiceAddress1(int which) {
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://192.168.3.133:8820/svc-pro-easypay-prvd/");
        KeyboardUtils.hideSoftInput(this);
        Toast.makeText(this.getApplication(), R.string.restart_effective, Toast.LENGTH_SHORT).show();
        delayedRestartApp(1000);
    }

    private void chooseServiceAddress2(int which) {
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://192.168.3.128:8820/svc-pro-easypay-prvd/");
        KeyboardUtils.hideSoftInput(this);
        Toast.makeText(this.getApplication(), R.string.restart_effective, Toast.LENGTH_SHORT).show();
        delayedRestartApp(1000);
    }

    private void chooseServiceAddress3(int which) {
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://192.168.3.134:8820/svc-pro-easypay-prvd/");
        KeyboardUtils.hideSoftInput(this);
        Toast.makeText(this.getApplication(), R.string.restart_effective, Toast.LENGTH_SHORT).show();
        delayedRestartApp(1000);
    }

    private void chooseServiceAddress4(int which) {
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://203.0.113.10:51262/svc-pro-easypay-prvd/");
        KeyboardUtils.hideSoftInput(this);
        Toast.makeText(this.getApplication(), R.string.restart_effective, Toast.LENGTH_SHORT).show();
        delayedRestartApp(1000);
    }

    private void chooseServiceAddress5(int which) {
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://203.0.113.10:51235/svc-pro-easypay-prvd/");
        KeyboardUtils.hideSoftInput(this);
        Toast.makeText(this.getApplication(), R.string.restart_effective, Toast.LENGTH_SHORT).show();
        delayedRestartApp(1000);
    }

    /**
     * Unlike the first five choices, this root ends right after the port, with no service path
     * segment.
     */
    private void chooseServiceAddress6(int which) {
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://203.0.113.10:51255/");
        KeyboardUtils.hideSoftInput(this);
        Toast.makeText(this.getApplication(), R.string.restart_effective, Toast.LENGTH_SHORT).show();
        delayedRestartApp(1000);
    }

    private void chooseServiceAddress7(int which) {
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://203.0.113.20:32105/");
        KeyboardUtils.hideSoftInput(this);
        Toast.makeText(this.getApplication(), R.string.restart_effective, Toast.LENGTH_SHORT).show();
        delayedRestartApp(1000);
    }

    private void chooseServiceAddress8(int which) {
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://192.168.10.218:8080/");
        KeyboardUtils.hideSoftInput(this);
        Toast.makeText(this.getApplication(), R.string.restart_effective, Toast.LENGTH_SHORT).show();
        delayedRestartApp(1000);
    }

    private void chooseServiceAddress9(int which) {
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://192.168.10.67:8080/");
        KeyboardUtils.hideSoftInput(this);
        Toast.makeText(this.getApplication(), R.string.restart_effective, Toast.LENGTH_SHORT).show();
        delayedRestartApp(1000);
    }

    private void chooseServiceAddress10(int which) {
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://192.168.10.132:8080/");
        KeyboardUtils.hideSoftInput(this);
        Toast.makeText(this.getApplication(), R.string.restart_effective, Toast.LENGTH_SHORT).show();
        delayedRestartApp(1000);
    }

    /**
     * Last fixed choice. Like the others, it overwrites any address typed in
     * ServiceSettingActivity, because both write the same SERVICE_ROOT_PATH key.
     */
    private void chooseServiceAddress11(int which) {
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", "http://192.168.10.244:8080/");
        KeyboardUtils.hideSoftInput(this);
        Toast.makeText(this.getApplication(), R.string.restart_effective, Toast.LENGTH_SHORT).show();
        delayedRestartApp(1000);
    }


}
