/*
 * Record loads are routed through one TerminalModel, and every subscription is stored in the same
 * CompositeDisposable. Each method has its own success callback on RecordContract.View and shares
 * showError for failures, so the view cannot tell from showError which load failed. The loads can
 * overlap, and their results reach the view in completion order, not call order. unSubscribe
 * cancels all four kinds at once.
 */
package com.gallatix.easyagent.terminal.presenter;

import com.gallatix.easyagent.common.bean.RecordInfo;
import com.gallatix.easyagent.common.bean.TerminalFailInfo;
import com.gallatix.easyagent.terminal.contract.RecordContract;
import com.gallatix.easyagent.terminal.model.TerminalModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Serves the record screen with four independent loads: transfer records, return records, and the
 * failed terminals of one transfer batch or one return batch. Every failure is reported through
 * showError.
 */
public class RecordPresenter implements RecordContract.Presenter {
    private TerminalModel terminalModel;
    private RecordContract.View view;
    /**
     * Shared by all four loads, so clearing it in unSubscribe disposes any of them still pending.
     * The container stays usable for later calls.
     */
    private final CompositeDisposable  mCompositeDisposable;

    public RecordPresenter(TerminalModel terminalModel, RecordContract.View view) {
        this.terminalModel = terminalModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        // The fields are assigned first, so the view can call back into the presenter from
        // setPresenter.
        this.view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    /**
     * Nothing is loaded on subscribe; each list loads only when its method is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getTransferRecordList() {
        // Takes no arguments, so every call fetches the same transfer record list again.
        Disposable disposable = terminalModel.getTransferRecordList().subscribe(new Consumer<List<RecordInfo>>() {
                    @Override
                    public void accept(List<RecordInfo> recordInfos) throws Exception {
                        view.getTransferRecordListSuccess(recordInfos);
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

    @Override
    public void getReturnRecordList() {
        // Mirrors getTransferRecordList, using the return endpoint and its own success callback.
        Disposable disposable = terminalModel.getReturnRecordList().subscribe(new Consumer<List<RecordInfo>>() {
                    @Override
                    public void accept(List<RecordInfo> recordInfos) throws Exception {
                        view.getReturnRecordListSuccess(recordInfos);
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

    @Override
    public void getTransferFailList(String batchNum) {
        // batchNum goes to the model unchanged, and the failed entries arrive as a List of
        // TerminalFailInfo.
        Disposable disposable = terminalModel.getTransferFail(batchNum).subscribe(new Consumer<List<TerminalFailInfo>>() {
                    @Override
                    public void accept(List<TerminalFailInfo> terminalFailInfos) throws Exception {
                        view.getTransferFailListSuccess(terminalFailInfos);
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

    @Override
    public void getReturnFailList(String batchNum) {
        // Mirrors getTransferFailList for a return batch, reporting through
        // getReturnFailListSuccess instead.
        Disposable disposable = terminalModel.getReturnFail(batchNum).subscribe(new Consumer<List<TerminalFailInfo>>() {
                    @Override
                    public void accept(List<TerminalFailInfo> terminalFailInfos) throws Exception {
                        view.getReturnFailListSuccess(terminalFailInfos);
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
