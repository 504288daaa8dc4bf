/*
 * Fetches the withdrawal notice text from AccountModel and hands the string to the view unchanged,
 * or the error to showError. The constructor registers the presenter with the view. unSubscribe
 * clears the CompositeDisposable holding every started request but keeps it open for later ones.
 */
package com.gallatix.easyagent.account.presenter;

import com.gallatix.easyagent.account.contract.WithdrawNoticeContract;
import com.gallatix.easyagent.account.model.AccountModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class GetWithdrawNoticePresenter implements WithdrawNoticeContract.Presenter {

    private WithdrawNoticeContract.View view;
    private AccountModel accountModel;
    private CompositeDisposable mCompositeDisposable;

    public GetWithdrawNoticePresenter(AccountModel accountModel, WithdrawNoticeContract.View view) {
        this.accountModel = accountModel;
        this.view = view;
        this.mCompositeDisposable = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        this.mCompositeDisposable.clear();
    }

    /**
     * Loading is not automatic; getWithdrawNotice must be called explicitly.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getWithdrawNotice() {

        Disposable disposable = accountModel.getWithdrawNoticed()
                .subscribe(s -> {
                    view.getWithdrawNoticeSuccess(s);
                }, throwable -> view.showError(throwable));

        // Tracked so unSubscribe stops a late result from reaching the view.
        mCompositeDisposable.add(disposable);
    }
}
