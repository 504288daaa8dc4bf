/*
 * Sends an edited agent record and passes the server's String reply to the view, with loading
 * shown from subscribe until completion.
 */
package com.gallatix.easyagent.agent.presenter;

import com.gallatix.easyagent.agent.contract.ModifyAgentInfoContract;
import com.gallatix.easyagent.agent.model.AgentModelImpl;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONObject;

/**
 * Sends an agent's changed contact and rate fields.
 */
public class ModifyAgentInfoPresenter implements ModifyAgentInfoContract.Presenter {
    private final AgentModelImpl agentModel;
    private final ModifyAgentInfoContract.View view;
    private final CompositeDisposable mCompositeDisposable;

    public ModifyAgentInfoPresenter(AgentModelImpl agentModel, ModifyAgentInfoContract.View view) {
        this.agentModel = agentModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // Disposing the pending call means neither modifyAgentInfoSuccess nor showError runs after
        // the view is gone.
        mCompositeDisposable.clear();
    }

    @Override
    public void modifyAgentInfo(JSONObject json) {
        // The JSONObject goes to the model unchanged, and the model builds the request body. On
        // failure showError gets the ApiException, and this presenter does not call
        // dismissLoading.
        mCompositeDisposable.add(agentModel.modifyAgentInfo(json)
                .subscribe(
                        s -> view.modifyAgentInfoSuccess(s),
                        throwable -> view.showError(throwable),
                        () -> view.dismissLoading(),
                        disposable -> view.showLoading()
                )
        );
    }
}
