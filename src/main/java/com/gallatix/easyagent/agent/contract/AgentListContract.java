/*
 * Pairs an agent-list view with its presenter: getAgentList takes a query string, and the loaded
 * AgentListInfo comes back through getAgentListSuccess.
 */
package com.gallatix.easyagent.agent.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.AgentListInfo;

public interface AgentListContract {
    interface View extends BaseView<Presenter> {
        void getAgentListSuccess(AgentListInfo info);
    }

    interface Presenter extends BasePresenter {
        void getAgentList(String queryParam);
    }
}
