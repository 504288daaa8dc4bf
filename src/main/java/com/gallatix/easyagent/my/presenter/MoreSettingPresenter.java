/*
 * Handles the more-settings screen by sending logout requests through LoginModel. The model's
 * reply or any error is forwarded to the view. The request is tracked in a CompositeDisposable
 * that unSubscribe clears, so leaving the screen stops the view from receiving a late result.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.login.model.LoginModel;
import com.gallatix.easyagent.my.contract.MoreSettingContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 更多设置界面的Presenter
 */

public class MoreSettingPresenter implements MoreSettingContract.Presenter {

    private LoginModel loginModel;
    private MoreSettingContract.View view;
    private CompositeDisposable mCompositeDisposable;

    public MoreSettingPresenter(LoginModel loginModel,MoreSettingContract.View view){
        this.loginModel = loginModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void logout() {
        Disposable logout = loginModel.logout().subscribe(s -> view.logoutSuccess(s),throwable -> view.showError(throwable));
        mCompositeDisposable.add(logout);
    }
}
