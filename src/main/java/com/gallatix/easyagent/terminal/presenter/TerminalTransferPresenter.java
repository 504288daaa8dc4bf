/*
 * Drives a terminal transfer for a TerminalTransferContract view and also loads the template list
 * that view needs. checkTransfer and terminalTransfer go through TerminalModel, while
 * getSimpleTemplateList goes through TemplateModel. Each delivers its result to its own success
 * callback and any failure to showError. The three calls are independent, and nothing orders a
 * check before a transfer. All subscriptions share one CompositeDisposable that unSubscribe
 * clears.
 */
package com.gallatix.easyagent.terminal.presenter;

import com.gallatix.easyagent.common.bean.CheckTerminalInfo;
import com.gallatix.easyagent.my.model.TemplateModel;
import com.gallatix.easyagent.terminal.contract.TerminalTransferContract;
import com.gallatix.easyagent.terminal.model.TerminalModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class TerminalTransferPresenter implements TerminalTransferContract.Presenter{
    private TerminalModel terminalModel;
    /**
     * This is the only model outside the terminal package, and getSimpleTemplateList is the only
     * method that uses it.
     */
    private TemplateModel templateModel;
    private TerminalTransferContract.View view;
    private final CompositeDisposable mCompositeDisposable;

    public TerminalTransferPresenter(TerminalModel terminalModel, TemplateModel templateModel, TerminalTransferContract.View view) {
        this.terminalModel = terminalModel;
        this.templateModel = templateModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        // The view receives the presenter after all three fields are assigned.
        this.view.setPresenter(this);
    }

    @Override
    public void checkTransfer(JSONObject jsonObject) {
        // The check result arrives as a CheckTerminalInfo, which is passed to the view without
        // inspection.
        Disposable disposable = terminalModel.checkTransferTerminal(jsonObject).subscribe(new Consumer<CheckTerminalInfo>() {
            @Override
            public void accept(CheckTerminalInfo checkTerminalInfo) throws Exception {
                view.checkTransferSuccess(checkTerminalInfo);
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
    public void terminalTransfer(JSONObject jsonObject) {
        // The model's String reply is discarded; terminalTransferSuccess takes no argument.
        Disposable disposable = terminalModel.transferTerminal(jsonObject).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                view.terminalTransferSuccess();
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
    public void getSimpleTemplateList(JSONObject jsonObject) {
        // The JSONObject is passed to TemplateModel unchanged, and the resulting list goes
        // straight to getSimpleTemplateListSuccess.
        Disposable disposable = templateModel.getSimpleTerminalTemplateList(jsonObject).subscribe(
                simpleTemplateInfos -> view.getSimpleTemplateListSuccess(simpleTemplateInfos),
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showError(throwable);
                    }
                }
        );
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void unSubscribe() {
        // Clearing the container cancels any outstanding check, transfer or template request while
        // leaving it open for new ones.
        mCompositeDisposable.clear();
    }

    @Override
    public void subscribe() {

    }
}
