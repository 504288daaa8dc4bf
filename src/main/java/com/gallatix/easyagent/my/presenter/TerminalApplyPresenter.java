/*
 * Manages terminal applications through InviteModel. It loads the application list and updates an
 * application, with the request body of each call built by the caller as a JSONObject. Successes
 * go to separate view callbacks, and errors go to showError. Both requests share one
 * CompositeDisposable that unSubscribe clears.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.my.contract.TerminalApplyContract;
import com.gallatix.easyagent.my.model.InviteModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 获取终端申请列表及更新申请信息的Presenter
 */

public class TerminalApplyPresenter implements TerminalApplyContract.Presenter {

    private InviteModel inviteModel;
    private TerminalApplyContract.View view;
    private CompositeDisposable mCompositeDisposable;

    public TerminalApplyPresenter(InviteModel inviteModel,TerminalApplyContract.View view){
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
    public void getTerminalApplyList(JSONObject object) {
        Disposable info = inviteModel.getTerminalApplyInfo(object).subscribe(terminal -> view.getTerminalApplyListSuccess(terminal),throwable -> view.showError(throwable));
        mCompositeDisposable.add(info);
    }

    @Override
    public void updateApplyInfo(JSONObject object) {
        // Updating does not reload the application list. The view gets the model's reply through
        // updateApplyInfoSuccess and must call getTerminalApplyList again to see the change.
        Disposable info = inviteModel.updateApplyInfo(object).subscribe(s -> view.updateApplyInfoSuccess(s),throwable -> view.showError(throwable));
        mCompositeDisposable.add(info);
    }

}
