/*
 * Fetches the sharing information for the invite-friends screen through InviteModel and passes it,
 * or any error, to the view. The request runs only when the view calls getShareInfo. It is tracked
 * in a CompositeDisposable that unSubscribe clears.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.my.contract.InviteContract;
import com.gallatix.easyagent.my.model.InviteModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 邀请好友界面获取分享信息的Presenter
 */

public class GetShareInfoPresenter implements InviteContract.Presenter {

    private InviteModel inviteModel;
    private InviteContract.View view;
    private CompositeDisposable mCompositeDisposable;

    public GetShareInfoPresenter(InviteModel inviteModel,InviteContract.View view){
        this.inviteModel = inviteModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        // Registering with the view is the constructor's last step. All fields are therefore set
        // before the view can call back into this presenter.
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
    public void getShareInfo() {
        Disposable getShareInfo = inviteModel.getShareInfo().subscribe(shareInfo -> view.getShareInfoSuccess(shareInfo),throwable -> view.showError(throwable));
        mCompositeDisposable.add(getShareInfo);
    }
}
