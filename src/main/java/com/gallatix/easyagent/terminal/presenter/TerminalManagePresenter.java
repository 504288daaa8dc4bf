/*
 * Feeds a TerminalManageContract view with two independent loads: the terminal menu list and the
 * terminal count. Each method subscribes to the model's Observable and delivers its result to the
 * matching success callback, or the error to the shared showError. Both subscriptions go into one
 * CompositeDisposable, which unSubscribe clears to stop pending results.
 */
package com.gallatix.easyagent.terminal.presenter;

import com.gallatix.easyagent.common.bean.TerminalTotalInfo;
import com.gallatix.easyagent.common.bean.commonbean.GroupBlockDataInfo;
import com.gallatix.easyagent.terminal.contract.TerminalManageContract;
import com.gallatix.easyagent.terminal.model.TerminalModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TerminalManagePresenter implements TerminalManageContract.Presenter {
    private TerminalModel terminalModel;
    private TerminalManageContract.View view;

    /**
     * Holds the menu and count requests together so that one clear disposes both.
     */
    private final CompositeDisposable mCompositeDisposable;
    public TerminalManagePresenter(TerminalModel terminalModel, TerminalManageContract.View view) {
        this.terminalModel = terminalModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        // The view receives the presenter only after both fields are assigned.
        this.view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    /**
     * Nothing is loaded on subscribe; the view decides when to call getTerminalMenuList and
     * getTerminalCount.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void getTerminalMenuList() {
        // The model always requests the same fixed menu group, so repeated calls reload the same
        // list.
        Disposable disposable = terminalModel.getTerminalMenuList().subscribe(
                new Consumer<GroupBlockDataInfo>() {
                    @Override
                    public void accept(GroupBlockDataInfo groupBlockDataInfo) {
                        view.getTerminalMenuListSuccess(groupBlockDataInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showError(throwable);
                    }
                }
        );
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getTerminalCount() {
        // The count request runs independently of the menu request, and either may finish first.
        Disposable disposable = terminalModel.getTerminalCount().subscribe(
                new Consumer<TerminalTotalInfo>() {
                    @Override
                    public void accept(TerminalTotalInfo terminalTotalInfo) {
                        view.getTerminalCountSuccess(terminalTotalInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showError(throwable);
                    }
                }
        );
        mCompositeDisposable.add(disposable);
    }
}
