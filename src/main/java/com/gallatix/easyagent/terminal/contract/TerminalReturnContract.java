package com.gallatix.easyagent.terminal.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;

import org.json.JSONObject;

/**
 * Title: EasyAgent
 * <p>
 * Description: 终端回收界面
 * </p>
 */
public interface TerminalReturnContract {
    interface View extends BaseView<Presenter> {
        /**
         * The check passes the text to confirm back to the view.
         */
        void checkReturnSuccess(String returnTitle);

        void terminalReturnSuccess();
    }

    interface Presenter extends BasePresenter {
        /**
         * Both the check and the return take a request JSON built by the caller.
         */
        void checkReturn(JSONObject request);

        void terminalReturn(JSONObject request);
    }
}
