/*
 * Drives a terminal return for a TerminalReturnContract view. checkReturn sends the caller's JSON
 * to the check endpoint and passes its String reply to checkReturnSuccess. terminalReturn sends
 * the return itself and calls terminalReturnSuccess without the reply. Nothing here requires a
 * check before a return, and both report failures through showError. Subscriptions share a
 * CompositeDisposable that unSubscribe clears.
 */
package com.gallatix.easyagent.terminal.presenter;

import com.gallatix.easyagent.terminal.contract.TerminalReturnContract;
import com.gallatix.easyagent.terminal.model.TerminalModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class TerminalReturnPresenter implements TerminalReturnContract.Presenter {
    private TerminalModel terminalModel;
    private TerminalReturnContract.View view;
    /**
     * Holds both check and return requests, so unSubscribe cancels whichever is still running.
     */
    private final CompositeDisposable  mCompositeDisposable;
    public TerminalReturnPresenter(TerminalModel terminalModel, TerminalReturnContract.View view) {
        this.terminalModel = terminalModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        // Called after the fields are set, so the view can use the presenter straight away.
        this.view.setPresenter(this);
    }

    @Override
    public void checkReturn(JSONObject jsonObject) {
        Disposable disposable = terminalModel.checkReturnTerminal(jsonObject).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The server's String reply is passed through unchanged for the view to interpret.
                view.checkReturnSuccess(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showError(throwable);
            }
        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void terminalReturn(JSONObject jsonObject) {
        Disposable disposable = terminalModel.returnTerminal(jsonObject).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The reply String is ignored; success is signalled to the view without any
                // argument.
                view.terminalReturnSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showError(throwable);
            }
        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    /**
     * Nothing runs on subscribe.
     */
    @Override
    public void subscribe() {

    }
}
