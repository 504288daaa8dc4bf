package com.gallatix.easyagent.account.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.AccountInfo;
import com.gallatix.easyagent.common.bean.ArrivalMoneyInfo;

import org.json.JSONObject;

/**
 * Account detail screen: balance, arrival amount, withdrawal submission and agreement text.
 */
public interface AccountInfoContract {

    interface View extends BaseView<Presenter> {
        void getAccountInfoSuccess(AccountInfo bean);

        void getArriveMoneySuccess(ArrivalMoneyInfo bean);

        void submitWithdrawSuccess(String message);

        void getAgreementSuccess(String bean);

        void signSuccess(String bean);

    }

    interface Presenter extends BasePresenter {

        /**
         * Takes account type then account id.
         */
        void getAccountInfo(String acctType, String acctId);

        /**
         * Takes the amount to withdraw, then account type.
         */
        void getArriveMoney(String money, String acctType);

        /**
         * The JSON object is sent as the request body.
         */
        void submitWithdraw(JSONObject object);

        void getAgreement();

        /**
         * The JSON object (the hand-signature trace) is sent as the request body.
         */
        void sign(JSONObject object);
    }

}
