/*
 * Fetches the agent list for a query string and passes it to the view, with loading shown while
 * the request runs.
 */
package com.gallatix.easyagent.agent.presenter;

import com.gallatix.easyagent.agent.contract.AgentListContract;
import com.gallatix.easyagent.agent.model.AgentModelImpl;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the agent list, all of it for an empty keyword.
 */
public class GetAgentListPresenter implements AgentListContract.Presenter {
    private final AgentModelImpl agentModel;
    private final AgentListContract.View view;
    private final CompositeDisposable mCompositeDisposable;

    public GetAgentListPresenter(AgentModelImpl agentModel, AgentListContract.View view) {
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
        // Cancels a pending list request so its result never reaches a view that is going away,
        // and the container stays reusable.
        mCompositeDisposable.clear();
    }

    @Override
    public void getAgentList(String queryParam) {
        // Each call starts a new request without cancelling the last, so after quick successive
        // queries both results reach getAgentListSuccess, in whatever order they arrive.
        mCompositeDisposable.add(agentModel.getAgentList(queryParam)
                .subscribe(
                        info -> view.getAgentListSuccess(info),
                        throwable -> view.showError(throwable),
                        () -> view.dismissLoading(),
                        disposable -> view.showLoading()
                )
        );
    }
}
