/*
 * Drives the account detail and withdrawal screen. Each method starts one model request, sends its
 * value to the matching success callback on the view, and sends any error to showError. Every
 * subscription joins one CompositeDisposable, which unSubscribe clears so pending results stop
 * reaching the view. The composite stays usable after clearing, so requests may start again, and
 * the constructor registers the presenter with the view through setPresenter.
 */
package com.gallatix.easyagent.account.presenter;

import com.gallatix.easyagent.account.contract.AccountInfoContract;
import com.gallatix.easyagent.account.model.AccountModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class GetAccountInfoPresenter implements AccountInfoContract.Presenter {

    private AccountInfoContract.View view;
    private AccountModel accountModel;
    private CompositeDisposable mCompositeDisposable;

    public GetAccountInfoPresenter(AccountModel accountModel, AccountInfoContract.View view) {
        this.accountModel = accountModel;
        this.view = view;
        this.mCompositeDisposable = new CompositeDisposable();
        // Runs after all fields are set, so the view receives a fully built presenter.
        view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        this.mCompositeDisposable.clear();
    }

    /**
     * Nothing loads automatically; callers start each request themselves.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getArriveMoney(String money, String acctType) {

        Disposable disposable = accountModel.getArriveMoney(money, acctType)
                .subscribe(arriveMoneyInfo -> {
                    view.getArriveMoneySuccess(arriveMoneyInfo);
                }, throwable -> view.showError(throwable));

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getAccountInfo(String acctType, String acctId) {
        // Arguments pass in type-then-id order, matching AccountModel.getAccountInfo.
        Disposable disposable = accountModel.getAccountInfo(acctType, acctId)
                .subscribe(accountInfo -> {
                    view.getAccountInfoSuccess(accountInfo);
                }, throwable -> view.showError(throwable));

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void submitWithdraw(JSONObject object) {


        // The result string is handed to the view as it arrives; no parsing happens here.
        Disposable disposable = accountModel.withdraw(object)
                .subscribe(str -> {
                    view.submitWithdrawSuccess(str);
                }, throwable -> view.showError(throwable));

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getAgreement() {

        Disposable disposable = accountModel.getAgreementInfo()
                .subscribe(str -> {
                    view.getAgreementSuccess(str);
                }, throwable -> view.showError(throwable));

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void sign(JSONObject object) {
        Disposable disposable = accountModel.sign(object)
                .subscribe(str -> view.signSuccess(str), throwable -> view.showError(throwable));
        mCompositeDisposable.add(disposable);
    }
}
