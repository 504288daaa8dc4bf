/*
 * Declares the view and presenter pair for one terminal's details. The presenter looks a terminal
 * up by its PSAM id string, and the view receives the matching TerminalInfo on success.
 */
package com.gallatix.easyagent.terminal.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.TerminalInfo;

/**
 * Title: EasyAgent
 * <p>
 * Description: 终端详细信息
 * </p>
 */
public interface TerminalInfoContract {
    interface View extends BaseView<Presenter> {
        /**
         * 获取终端信息成功
         */
        void getTerminalInfoSuccess(TerminalInfo terminalInfo);
    }

    interface Presenter extends BasePresenter {
        /**
         * 查询终端信息
         */
        void getTerminalInfo(String psamId);
    }
}
