/*
 * Loads a batch list for a BatchListContract view. getBatchList subscribes to the model's
 * Observable and hands a BatchListInfo to getBatchListSuccess or any error to showError. Every
 * subscription is kept in a CompositeDisposable, which unSubscribe clears so that pending
 * callbacks stop reaching the view.
 */
package com.gallatix.easyagent.terminal.presenter;

import com.gallatix.easyagent.common.bean.BatchListInfo;
import com.gallatix.easyagent.terminal.contract.BatchListContract;
import com.gallatix.easyagent.terminal.model.TerminalModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class GetBatchListPresenter implements BatchListContract.Presenter {

    private TerminalModel terminalModel;
    private BatchListContract.View view;
    /**
     * Holds every request this presenter starts so that unSubscribe can cancel them together.
     * CompositeDisposable.clear leaves the container usable, so requests may still be started
     * afterwards.
     */
    private final CompositeDisposable  mCompositeDisposable;

    public GetBatchListPresenter(TerminalModel terminalModel, BatchListContract.View view) {
        this.terminalModel = terminalModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        // This runs after the fields are assigned, so the view may call back into this presenter
        // from setPresenter.
        this.view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getBatchList(JSONObject jsonObject) {
        // Each call starts a separate request and does not cancel earlier ones, so overlapping
        // calls can deliver results in either order.
        Disposable disposable = terminalModel.getBatchList(jsonObject).subscribe(new Consumer<BatchListInfo>() {
                    @Override
                    public void accept(BatchListInfo batchListInfo) throws Exception {
                        view.getBatchListSuccess(batchListInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError(throwable);
                    }
                }
        );
        mCompositeDisposable.add(disposable);
    }

    /**
     * Nothing is loaded on subscribe; a load starts only when getBatchList is called.
     */
    @Override
    public void subscribe() {

    }
}
