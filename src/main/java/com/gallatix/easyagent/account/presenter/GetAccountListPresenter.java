/*
 * Loads the account list through AccountModel, hands it to AccountListContract.View and reports
 * failures through showError. Pending requests live in a CompositeDisposable that unSubscribe
 * clears without disposing it, so getAccountList can be called again afterwards.
 */
package com.gallatix.easyagent.account.presenter;

import com.gallatix.easyagent.account.contract.AccountListContract;
import com.gallatix.easyagent.account.model.AccountModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class GetAccountListPresenter implements AccountListContract.Presenter {

    private AccountListContract.View view;
    private AccountModel accountModel;
    private CompositeDisposable mCompositeDisposable;

    public GetAccountListPresenter(AccountModel accountModel, AccountListContract.View view) {
        this.accountModel = accountModel;
        this.view = view;
        this.mCompositeDisposable = new CompositeDisposable();
        // Registers itself with the view only after its fields are set.
        view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        this.mCompositeDisposable.clear();
    }

    /**
     * Nothing starts on subscribe; the view must call getAccountList.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getAccountList() {
        Disposable disposable = accountModel.getAccountList()
                .subscribe(accountInfos -> {
                    view.getAccountListSuccess(accountInfos);

                }, throwable -> view.showError(throwable));

        // Tracked so unSubscribe stops a late result from reaching the view.
        mCompositeDisposable.add(disposable);

    }


}
