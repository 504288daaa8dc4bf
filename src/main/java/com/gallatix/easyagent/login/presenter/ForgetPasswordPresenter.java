/*
 * Drives the forgotten-password screen: it asks the model for a verification code by user name and
 * mobile number, then sends a reset request built as a JSON object, and passes each result or
 * error to the view. Every request's subscription goes into one CompositeDisposable, so
 * unSubscribe can cancel any request still in flight.
 */
package com.gallatix.easyagent.login.presenter;

import com.gallatix.easyagent.login.contract.ForgetPasswordContract;
import com.gallatix.easyagent.login.model.LoginModel;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {
    private LoginModel loginModel;
    private ForgetPasswordContract.View view;
    /**
     * Holds every request subscription made here; clear() disposes them but leaves the container
     * usable, so requests made after unSubscribe still run.
     */
    private CompositeDisposable compositeDisposable;

    public ForgetPasswordPresenter(LoginModel loginModel, ForgetPasswordContract.View view) {
        this.loginModel = loginModel;
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void subscribe() {

    }

    /**
     * 获取验证码
     * @param userName
     * @param mobile
     */
    @Override
    public void getVerifyCode(String userName, String mobile) {
        compositeDisposable.add(loginModel.getVerifyByUserCode(userName, mobile)
                .subscribe(
                        verifyInfo -> view.getVerifyCodeSuccess(verifyInfo),
                        throwable -> view.showError(throwable)
                )
        );
    }

    /**
     * 忘记密码
     * @param userName
     * @param mobile
     * @param newPassword
     * @param verifyCode
     */
    @Override
    public void forgetPassword(String userName, String mobile, String newPassword, String verifyCode) {
        JSONObject object = new JSONObject();
        // JSONObject.put removes a key whose value is null, so a null argument leaves that field
        // out of the body; if a put throws, the stack trace is printed and the request is still
        // sent with the fields added so far.
        try {
            object.put("mobile", mobile);
            object.put("userName", userName);
            object.put("verifyCode", verifyCode);
            object.put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        compositeDisposable.add(loginModel.forgetPassword(object)
                .subscribe(
                        r -> view.forgetPasswordSuccess(r),
                        throwable -> view.showError(throwable)
                )
        );
    }
}
