/*
 * Pairs a presenter that fetches the withdrawal notice with a view that receives it as a string.
 */
package com.gallatix.easyagent.account.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;

public interface WithdrawNoticeContract {

    interface View extends BaseView<Presenter> {
        void getWithdrawNoticeSuccess(String bean);

    }

    interface Presenter extends BasePresenter {

        void getWithdrawNotice();

    }

}
