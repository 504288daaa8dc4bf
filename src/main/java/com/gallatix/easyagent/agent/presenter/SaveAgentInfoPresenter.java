/*
 * Backs the create-agent flow. It saves a step's JSON, reloads an existing agent's base info by
 * prvdCode and fetches the allowed rate ranges, passing each result to its own view callback. The
 * prvdCode emitted by saveAgentInfo is the key getAgentBaseInfo takes, so a view can save and
 * later reload the same agent. All three requests share one CompositeDisposable, which unSubscribe
 * clears, and each follows the showLoading, success, dismissLoading or showError pattern.
 */
package com.gallatix.easyagent.agent.presenter;

import com.gallatix.easyagent.agent.contract.SaveAgentInfoContract;
import com.gallatix.easyagent.agent.model.AgentModelImpl;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONObject;

/**
 * The create-agent wizard: saves each step (the reply is the prvdCode), reloads a resumed agent
 * and loads the allowed rate ranges.
 */
public class SaveAgentInfoPresenter implements SaveAgentInfoContract.Presenter {
    private final AgentModelImpl agentModel;
    private final SaveAgentInfoContract.View view;
    private final CompositeDisposable mCompositeDisposable;

    public SaveAgentInfoPresenter(AgentModelImpl agentModel, SaveAgentInfoContract.View view) {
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
        mCompositeDisposable.clear();
    }

    @Override
    public void saveAgentInfo(JSONObject json) {
        // Each save is a separate request, so saving twice before the first reply sends two
        // requests and gets two callbacks.
        mCompositeDisposable.add(agentModel.saveAgentInfo(json)
                .subscribe(
                        prvdCode -> view.saveAgentInfoSuccess(prvdCode),
                        throwable -> view.showError(throwable),
                        () -> view.dismissLoading(),
                        disposable -> view.showLoading()
                )
        );
    }

    @Override
    public void getAgentBaseInfo(String prvdCode) {
        mCompositeDisposable.add(agentModel.getAgentBaseInfo(prvdCode)
                .subscribe(
                        info -> view.getAgentBaseInfoSuccess(info),
                        throwable -> view.showError(throwable),
                        () -> view.dismissLoading(),
                        disposable -> view.showLoading()
                )
        );
    }

    @Override
    public void getRateRange() {
        // Needs no agent key, so the view can call it before any step has been saved.
        mCompositeDisposable.add(agentModel.getRateRange()
                .subscribe(
                        info -> view.getRateRangeSuccess(info),
                        throwable -> view.showError(throwable),
                        () -> view.dismissLoading(),
                        disposable -> view.showLoading()
                )
        );
    }
}
