/*
 * Pairs a view that receives the loaded account list with a presenter whose getAccountList starts
 * the load.
 */
package com.gallatix.easyagent.account.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.AccountInfo;

import java.util.List;

public interface AccountListContract {

    interface View extends BaseView<Presenter> {
        void getAccountListSuccess(List<AccountInfo> list);
    }

    interface Presenter extends BasePresenter {
        void getAccountList();
    }

}
