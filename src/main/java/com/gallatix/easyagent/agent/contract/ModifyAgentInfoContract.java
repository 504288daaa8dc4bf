/*
 * Pairs an agent-edit view with its presenter: the presenter sends the edited fields as a JSON
 * object, and the view receives a string on success.
 */
package com.gallatix.easyagent.agent.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;

import org.json.JSONObject;

public interface ModifyAgentInfoContract {
    interface View extends BaseView<Presenter> {
        void modifyAgentInfoSuccess(String s);
    }

    interface Presenter extends BasePresenter {
        void modifyAgentInfo(JSONObject json);
    }
}
