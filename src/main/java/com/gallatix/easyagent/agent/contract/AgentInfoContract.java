/*
 * Pairs an agent-info screen with its presenter. Each of the four presenter requests, keyed by an
 * agent code or a template id, has a matching view callback that receives the loaded bean on
 * success.
 */
package com.gallatix.easyagent.agent.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.AgentInfo;
import com.gallatix.easyagent.common.bean.CostInfo;
import com.gallatix.easyagent.common.bean.RateRangeInfo;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;

/**
 * 代理商基本信息
 *
 * */
public interface AgentInfoContract {
    interface View extends BaseView<Presenter> {
        void getAgentBaseInfoSuccess(AgentInfo info);
        void getAgentCostInfoSuccess(CostInfo info);
        void getRateRangeByModifySuccess(RateRangeInfo info);
        void getTemplateInfoSuccess(TemplateBaseInfo info);
    }

    interface Presenter extends BasePresenter {
        void getAgentBaseInfo(String prvdCode);
        void getAgentCostInfo(String prvdCode);
        void getRateRangeByModify(String prvdCode);
        /**
         * Keyed by template id, whereas the other three requests take an agent code.
         */
        void getTemplateInfo(String tmpltId);
    }
}
