/*
 * Pairs a presenter that requests one batch's terminal list with a JSONObject and a view that
 * receives the resulting TerminalListInfo. The view is typed to its presenter through BaseView.
 */
package com.gallatix.easyagent.terminal.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.TerminalListInfo;

import org.json.JSONObject;

/**
 * Title: EasyAgent
 * <p>
 * Description: 订单（批次）终端列表
 * </p>
 */
public interface BatchTerminalListContract {
    interface View extends BaseView<Presenter> {
        /**
         * 批次终端列表获取成功
         */
        void getBatchTerminalListSuccess(TerminalListInfo result);
    }

    interface Presenter extends BasePresenter {
        void getBatchTerminalList(JSONObject request);
    }
}
