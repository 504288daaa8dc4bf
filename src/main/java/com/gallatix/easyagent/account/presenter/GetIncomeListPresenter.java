/*
 * Forwards an income-list query, given as a JSON object, to AccountModel. It passes the returned
 * IncomeTotalInfo to the view, or the error to showError. Each request is kept in a
 * CompositeDisposable that unSubscribe clears, which drops results still pending and leaves the
 * presenter reusable.
 */
package com.gallatix.easyagent.account.presenter;

import com.gallatix.easyagent.account.contract.IncomeListContract;
import com.gallatix.easyagent.account.model.AccountModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class GetIncomeListPresenter implements IncomeListContract.Presenter {

    private IncomeListContract.View view;
    private AccountModel accountModel;
    private CompositeDisposable mCompositeDisposable;

    public GetIncomeListPresenter(AccountModel accountModel, IncomeListContract.View view) {
        this.accountModel = accountModel;
        this.view = view;
        this.mCompositeDisposable = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        this.mCompositeDisposable.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getIncomeList(JSONObject object) {

        Disposable disposable = accountModel.getIncomeList(object)
                .subscribe(incomeTotalInfo -> {
                    view.getIncomeListSuccess(incomeTotalInfo);
                }, throwable -> view.showError(throwable));

        // Without this, unSubscribe could not stop the request, and a late result would still
        // reach the view.
        mCompositeDisposable.add(disposable);
    }
}
