/*
 * Fetches the list of intended agents through IntentModel and passes the result, or any error, to
 * the view. Requests are tracked in one CompositeDisposable. subscribe loads nothing on its own,
 * so the view starts each request by calling getIntentAgentList.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.my.contract.IntentAgentListContract;
import com.gallatix.easyagent.my.model.IntentModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 获取代理商意向用户列表Presenter
 */

public class GetIntentAgentListPresenter implements IntentAgentListContract.Presenter {

    private IntentModel intentModel;
    private IntentAgentListContract.View view;
    private CompositeDisposable mCompositeDisposable;

    public GetIntentAgentListPresenter(IntentModel intentModel,IntentAgentListContract.View view){
        this.intentModel = intentModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() disposes requests still in flight, so their callbacks no longer reach the view.
        // The container stays usable afterwards, so a later getIntentAgentList still works and is
        // tracked.
        mCompositeDisposable.clear();
    }

    @Override
    public void getIntentAgentList() {
        Disposable list = intentModel.getIntentionList().subscribe(intentInfos -> view.getIntentAgentListSuccess(intentInfos),throwable -> view.showError(throwable));
        mCompositeDisposable.add(list);
    }
}
