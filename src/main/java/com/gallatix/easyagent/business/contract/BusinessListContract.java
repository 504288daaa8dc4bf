/*
 * Pairs the request for the home business list, sent as a JSON object, with the view callback that
 * receives the resulting BusinessTotalInfo. Failures reach the view through its showError method
 * rather than a dedicated callback.
 */
package com.gallatix.easyagent.business.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.BusinessTotalInfo;

import org.json.JSONObject;

public interface BusinessListContract {
    interface Presenter extends BasePresenter {
        /**
         * 获取首页业务流水
         */
        void getBusinessList(JSONObject jsonObject);


    }

    interface View extends BaseView<Presenter> {
        void getBusinessListSuccess(BusinessTotalInfo totalInfo);
    }

}
