/*
 * Declares the view and presenter pair for the terminal list. The presenter takes its query as a
 * JSONObject, and the view receives a TerminalListInfo when the query succeeds.
 */
package com.gallatix.easyagent.terminal.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.TerminalListInfo;

import org.json.JSONObject;

/**
 * Title: EasyAgent
 * <p>
 * Description:终端列表
 * </p>
 */
public interface TerminalListContract {
    interface View extends BaseView<Presenter> {
        /**
         * 获取终端列表成功
         */
        void getTerminalListSuccess(TerminalListInfo terminalListInfo);
    }

    interface Presenter extends BasePresenter {
        /**
         * 查询终端列表
         */
        void getTerminalList(JSONObject request);
    }
}
