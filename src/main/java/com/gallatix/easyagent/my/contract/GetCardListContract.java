/*
 * Pairs a bank card list view with its presenter: the view calls getCardList, and the presenter
 * returns the loaded CardInfo entries through getCardListSuccess.
 */
package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.CardInfo;

import java.util.List;

public interface GetCardListContract {
    interface View extends BaseView<Presenter> {

        /** 获取银行卡列表成功回调*/
        void getCardListSuccess(List<CardInfo> cardInfos);

    }

    interface Presenter extends BasePresenter {

        /** 获取银行卡列表*/
        void getCardList();

    }
}
