/*
 * Changes a password: modifyPassword packs the new and old passwords into a JSON body, hands it to
 * the model, and passes the result or error to the view. The subscription goes into a
 * CompositeDisposable that unSubscribe clears while leaving it usable.
 */
package com.gallatix.easyagent.login.presenter;

import com.gallatix.easyagent.login.contract.ModifyPasswordContract;
import com.gallatix.easyagent.login.model.LoginModel;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordPresenter implements ModifyPasswordContract.Presenter{
    private LoginModel loginModel;
    private ModifyPasswordContract.View view;
    private CompositeDisposable compositeDisposable;

    public ModifyPasswordPresenter(LoginModel loginModel, ModifyPasswordContract.View view) {
        this.loginModel = loginModel;
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        view.setPresenter(this);
    }

    /**
     * 修改密码
     * @param newPwd
     * @param oldPwd
     */
    @Override
    public void modifyPassword(String newPwd, String oldPwd) {
        JSONObject object = new JSONObject();
        // A null password is left out of the body, since JSONObject.put removes a key whose value
        // is null; a JSONException is only printed and the request is sent anyway.
        try {
            object.put("newPwd", newPwd);
            object.put("oldPwd", oldPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        compositeDisposable.add(loginModel.modifyPassword(object)
                .subscribe(
                        r -> view.modifyPasswordSuccess(r),
                        throwable -> view.showError(throwable)
                )
        );
    }

    @Override
    public void unSubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void subscribe() {

    }
}
