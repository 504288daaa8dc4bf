/*
 * Runs the agent-detail requests for one view and routes each result to a matching view callback.
 * Every request follows one pattern: subscribing calls showLoading, a value goes to its success
 * callback and completion calls dismissLoading. A failure goes to showError instead of
 * dismissLoading, and for the agent requests it is already an ApiException from io2Main. One
 * CompositeDisposable holds all subscriptions, so unSubscribe cancels every request in flight.
 */
package com.gallatix.easyagent.agent.presenter;

import com.gallatix.easyagent.agent.contract.AgentInfoContract;
import com.gallatix.easyagent.agent.model.AgentModelImpl;
import com.gallatix.easyagent.my.model.TemplateModelImpl;

import io.reactivex.disposables.CompositeDisposable;

/**
 * An agent's details: base info, cost info, allowed rate ranges, and a newly chosen cost template.
 */
public class GetAgentInfoPresenter implements AgentInfoContract.Presenter {
    private final AgentModelImpl agentModel;
    private final TemplateModelImpl templateModel;
    private final AgentInfoContract.View view;
    private final CompositeDisposable mCompositeDisposable;

    /**
     * Registers itself with the view during construction, so the view holds this presenter once
     * the constructor returns.
     */
    public GetAgentInfoPresenter(AgentModelImpl agentModel, TemplateModelImpl templateModel, AgentInfoContract.View view) {
        this.agentModel = agentModel;
        this.templateModel = templateModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear, unlike dispose, leaves the container usable, so requests started after
        // unSubscribe are still tracked.
        mCompositeDisposable.clear();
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
    public void getAgentCostInfo(String prvdCode) {
        mCompositeDisposable.add(agentModel.getAgentCostInfo(prvdCode)
                .subscribe(
                        info -> view.getAgentCostInfoSuccess(info),
                        throwable -> view.showError(throwable),
                        () -> view.dismissLoading(),
                        disposable -> view.showLoading()
                )
        );
    }

    @Override
    public void getRateRangeByModify(String prvdCode) {
        mCompositeDisposable.add(agentModel.getRateRangeByModify(prvdCode)
                .subscribe(
                        info -> view.getRateRangeByModifySuccess(info),
                        throwable -> view.showError(throwable),
                        () -> view.dismissLoading(),
                        disposable -> view.showLoading()
                )
        );
    }

    @Override
    public void getTemplateInfo(String tmpltId) {
        // Goes through TemplateModelImpl rather than the agent model, with the same loading,
        // success and error callbacks as the agent requests.
        mCompositeDisposable.add(templateModel.getTemplateInfo(tmpltId)
                .subscribe(
                        info -> view.getTemplateInfoSuccess(info),
                        throwable -> view.showError(throwable),
                        () -> view.dismissLoading(),
                        disposable -> view.showLoading()
                )
        );
    }
}
