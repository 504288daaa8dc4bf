/*
 * Fetches one terminal's details for a TerminalInfoContract view. getTerminalInfo passes the
 * serial to the model, delivers a TerminalInfo to getTerminalInfoSuccess or the error to
 * showError, and keeps the subscription in a CompositeDisposable that unSubscribe clears.
 */
package com.gallatix.easyagent.terminal.presenter;

import com.gallatix.easyagent.common.bean.TerminalInfo;
import com.gallatix.easyagent.terminal.contract.TerminalInfoContract;
import com.gallatix.easyagent.terminal.model.TerminalModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GetTerminalInfoPresenter implements TerminalInfoContract.Presenter {
    private TerminalModel terminalModel;
    private TerminalInfoContract.View view;
    /**
     * Disposing through clear cancels any outstanding detail request while keeping the container
     * open for new ones.
     */
    private final CompositeDisposable  mCompositeDisposable;

    public GetTerminalInfoPresenter(TerminalModel terminalModel, TerminalInfoContract.View view) {
        this.terminalModel = terminalModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        // The view is handed this presenter only after the fields are set, so it can use it right
        // away.
        this.view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    /**
     * Nothing is loaded on subscribe; details load only through getTerminalInfo.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getTerminalInfo(String termSn) {
        // Several calls with different serials run side by side, and the view receives each result
        // in whatever order they complete.
        Disposable disposable = terminalModel.getTerminalInfo(termSn).subscribe(new Consumer<TerminalInfo>() {
                    @Override
                    public void accept(TerminalInfo terminalInfo) throws Exception {
                        view.getTerminalInfoSuccess(terminalInfo);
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
}
