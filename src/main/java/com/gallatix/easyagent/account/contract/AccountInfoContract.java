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
         * Takes account type then organization code.
         */
        void getAccountInfo(String str, String str2);

        /**
         * Takes organization code then account type, the reverse of getAccountInfo.
         */
        void getArriveMoney(String str, String str1);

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
