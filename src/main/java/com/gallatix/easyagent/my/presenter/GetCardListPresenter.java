/*
 * Fetches the bank card list through CardModel and hands the cards, or any error, to the view. The
 * constructor registers the presenter with its view. Each getCardList call adds a new subscription
 * to a shared CompositeDisposable, which unSubscribe clears. subscribe does nothing, so the list
 * loads only when the view calls getCardList.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.my.contract.GetCardListContract;
import com.gallatix.easyagent.my.model.CardModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 获取银行卡列表Presenter
 */

public class GetCardListPresenter implements GetCardListContract.Presenter {

    private CardModel cardModel;
    private GetCardListContract.View view;
    private CompositeDisposable mCompositeDisposable;

    public GetCardListPresenter(CardModel cardModel,GetCardListContract.View view){
        this.cardModel = cardModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getCardList() {
        Disposable cardList = cardModel.getCardList().subscribe(bankCardInfos -> view.getCardListSuccess(bankCardInfos),throwable -> view.showError(throwable));
        mCompositeDisposable.add(cardList);
    }
}
