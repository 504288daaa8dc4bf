/*
 * Pairs a view that receives the income summary with a presenter whose getIncomeList takes the
 * query as a JSON object.
 */
package com.gallatix.easyagent.account.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.IncomeTotalInfo;

import org.json.JSONObject;

public interface IncomeListContract {

    interface View extends BaseView<Presenter> {
        void getIncomeListSuccess(IncomeTotalInfo bean);
    }

    interface Presenter extends BasePresenter {
        void getIncomeList(JSONObject object);
    }

}
