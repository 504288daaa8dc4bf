/*
 * Pairs the presenter requests for a transaction's ticket and detail, each keyed by a transaction
 * id, with the view callbacks that receive their results. getBusinessTicket leads to
 * getBusinessTicketSuccess with a URL string, and getBusinessDetail leads to
 * getBusinessDetailSuccess with a BusinessDetailInfo.
 */
package com.gallatix.easyagent.business.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.BusinessDetailInfo;

public interface BusinessDetailContract {

    interface Presenter extends BasePresenter {

        /**
         * 获取业务电子小票
         */
        void getBusinessTicket(String transId);

        /**
         * 获取业务流水详情
         */
        void getBusinessDetail(String transId);

    }

    interface View extends BaseView<Presenter> {

        /**
         * Receives the ticket image address as a plain string.
         */
        void getBusinessTicketSuccess(String url);

        void getBusinessDetailSuccess(BusinessDetailInfo businessDetail);
    }
}
