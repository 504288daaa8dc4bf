/*
 * Links an intention-agent list view to its presenter: the view asks for the list with
 * getIntentAgentList and receives the IntentionInfo entries through getIntentAgentListSuccess.
 */
package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.IntentionInfo;

import java.util.List;

public interface IntentAgentListContract {
    interface View extends BaseView<Presenter> {

        /** 获取意向代理成功回调*/
        void getIntentAgentListSuccess(List<IntentionInfo> intentionInfos);

    }

    interface Presenter extends BasePresenter {
        /** 获取意向代理列表*/
        void getIntentAgentList();

    }
}
