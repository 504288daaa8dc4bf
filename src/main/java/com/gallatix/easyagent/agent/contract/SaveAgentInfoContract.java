/*
 * Pairs an agent-save screen with its presenter. The presenter saves a JSON object, loads an
 * agent's base info by code and loads a rate range, and each request has its own success callback
 * on the view.
 */
package com.gallatix.easyagent.agent.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.AgentInfo;
import com.gallatix.easyagent.common.bean.RateRangeInfo;

import org.json.JSONObject;

public interface SaveAgentInfoContract {
    interface View extends BaseView<Presenter> {
        void saveAgentInfoSuccess(String s);

        void getAgentBaseInfoSuccess(AgentInfo info);
        void getRateRangeSuccess(RateRangeInfo info);
    }

    interface Presenter extends BasePresenter {
        void saveAgentInfo(JSONObject json);

        void getAgentBaseInfo(String prvdCode);
        /**
         * Takes no agent code, unlike getRateRangeByModify in AgentInfoContract.
         */
        void getRateRange();
    }
}
