/*
 * Loads the terminals of a batch for a BatchTerminalListContract view. getBatchTerminalList
 * subscribes to the model's Observable, passing a TerminalListInfo to getBatchTerminalListSuccess
 * or the error to showError. Each subscription goes into a CompositeDisposable, and unSubscribe
 * clears it so that callbacks still pending are dropped.
 */
package com.gallatix.easyagent.terminal.presenter;

import com.gallatix.easyagent.common.bean.TerminalListInfo;
import com.gallatix.easyagent.terminal.contract.BatchTerminalListContract;
import com.gallatix.easyagent.terminal.model.TerminalModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class GetBatchTerminalListPresenter implements BatchTerminalListContract.Presenter {
    private TerminalModel terminalModel;
    private BatchTerminalListContract.View view;
    /**
     * Collects the requests this presenter starts; clearing it in unSubscribe disposes them all
     * while still letting later requests be added.
     */
    private final CompositeDisposable  mCompositeDisposable;

    public GetBatchTerminalListPresenter(TerminalModel terminalModel, BatchTerminalListContract.View view) {
        this.terminalModel = terminalModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        // The fields are set before the view receives the presenter, so a callback from
        // setPresenter finds them ready.
        this.view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getBatchTerminalList(JSONObject jsonObject) {
        // The JSONObject is forwarded unchanged, so which batch and page are fetched depends
        // entirely on what the caller put in it.
        Disposable disposable = terminalModel.getBatchTerminalList(jsonObject).subscribe(new Consumer<TerminalListInfo>() {
                    @Override
                    public void accept(TerminalListInfo terminalListInfo) throws Exception {
                        view.getBatchTerminalListSuccess(terminalListInfo);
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
     * Nothing is loaded on subscribe; getBatchTerminalList must be called explicitly.
     */
    @Override
    public void subscribe() {

    }
}
