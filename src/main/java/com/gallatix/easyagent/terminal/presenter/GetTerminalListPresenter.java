/*
 * Loads a terminal list for a TerminalListContract view. getTerminalList forwards the caller's
 * JSONObject to the model, delivers a TerminalListInfo to getTerminalListSuccess or the error to
 * showError, and stores the subscription in a CompositeDisposable. unSubscribe clears that
 * container so no further results reach the view.
 */
package com.gallatix.easyagent.terminal.presenter;

import com.gallatix.easyagent.common.bean.TerminalListInfo;
import com.gallatix.easyagent.terminal.contract.TerminalListContract;
import com.gallatix.easyagent.terminal.model.TerminalModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class GetTerminalListPresenter implements TerminalListContract.Presenter {
    private TerminalModel terminalModel;
    private TerminalListContract.View view;
    /**
     * Tracks every outstanding list request; clear in unSubscribe cancels them, and the container
     * stays usable afterwards.
     */
    private final CompositeDisposable  mCompositeDisposable;

    public GetTerminalListPresenter(TerminalModel terminalModel, TerminalListContract.View view) {
        this.terminalModel = terminalModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        // Called last so that the presenter is fully set up before the view can use it.
        this.view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getTerminalList(JSONObject jsonObject) {
        // A new request is started per call without cancelling the previous one, so a slow earlier
        // response can arrive after a newer one.
        Disposable disposable = terminalModel.getTerminalList(jsonObject).subscribe(new Consumer<TerminalListInfo>() {
                    @Override
                    public void accept(TerminalListInfo terminalListInfo) throws Exception {
                        view.getTerminalListSuccess(terminalListInfo);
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
     * Nothing is loaded on subscribe; the view must call getTerminalList.
     */
    @Override
    public void subscribe() {

    }
}
