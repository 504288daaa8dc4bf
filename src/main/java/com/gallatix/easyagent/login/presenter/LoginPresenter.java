/*
 * Runs the login screen's three requests: password login, sending a verification code and checking
 * the app version. Each goes through the same model and reports back to the view, and all of them
 * share mCompositeDisposable, which unSubscribe clears.
 */
package com.gallatix.easyagent.login.presenter;

import com.gallatix.easyagent.login.contract.LoginContract;
import com.gallatix.easyagent.login.model.LoginModel;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View loginView;
    private CompositeDisposable mCompositeDisposable;
    private LoginModel loginModel;

    public LoginPresenter(LoginModel loginModel, LoginContract.View view) {
        this.loginModel = loginModel;
        this.loginView = view;
        mCompositeDisposable = new CompositeDisposable();
        loginView.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void subscribe() {
    }


    @Override
    public void login(String account, String psw) {
        // The four callbacks are, in order, next value, error, completion and subscription. The
        // loading indicator is shown as soon as the request is subscribed and dismissed only on
        // completion, so on error only showError runs.
        mCompositeDisposable.add(loginModel.login(account, psw)
                .subscribe(
                        loginInfo -> loginView.loginSuccess(loginInfo),
                        throwable -> loginView.showError(throwable),
                        () -> loginView.dismissLoading(),
                        disposable -> loginView.showLoading()
                )
        );
    }

    @Override
    public void getVerifyCode(String mobile) {
        // The mobile number is sent together with the fixed value "1002"; results and the loading
        // indicator are handled as in login.
        mCompositeDisposable.add(loginModel.getVerifyCode(mobile, "1002")
                .subscribe(
                        verifyInfo -> loginView.getVerifyCodeSuccess(verifyInfo),
                        throwable -> loginView.showError(throwable),
                        () -> loginView.dismissLoading(),
                        disposable -> loginView.showLoading()
                )
        );
    }

    /**
     * 检查app版本
     * @param app
     */
    @Override
    public void checkApp(JSONObject app) {
        // The app description is passed to the model as given, and checkAppSuccess receives each
        // result.
        mCompositeDisposable.add(loginModel.checkApp(app)
                .subscribe(
                        appInfo -> loginView.checkAppSuccess(appInfo),
                        throwable -> loginView.showError(throwable),
                        () -> loginView.dismissLoading(),
                        disposable -> loginView.showLoading()
                )
        );
    }
}
