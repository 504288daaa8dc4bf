/*
 * Fetches the user's friend list through InviteModel and delivers it, or any error, to the view.
 * The view triggers each load by calling getMyFriendList. All pending requests live in one
 * CompositeDisposable that unSubscribe clears.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.my.contract.MyFriendListContract;
import com.gallatix.easyagent.my.model.InviteModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 获取我的好友列表Presenter
 */

public class GetMyFriendListPresenter implements MyFriendListContract.Presenter {

    private InviteModel inviteModel;
    private MyFriendListContract.View view;
    private CompositeDisposable mCompositeDisposable;

    public GetMyFriendListPresenter(InviteModel inviteModel,MyFriendListContract.View view){
        this.inviteModel = inviteModel;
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
    public void getMyFriendList() {
        // Each call starts its own request and does not cancel an earlier one. Calling twice
        // before the first finishes sends two lists to getMyFriendListSuccess.
        Disposable list = inviteModel.getMyFriendList().subscribe(friendInfos -> view.getMyFriendListSuccess(friendInfos),throwable -> view.showError(throwable));
        mCompositeDisposable.add(list);
    }

}
