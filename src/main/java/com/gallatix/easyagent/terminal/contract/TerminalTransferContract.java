/*
 * Declares the view and presenter pair for terminal transfer. The presenter takes JSONObject
 * requests to check a transfer, perform it and fetch a simplified template list. The view has a
 * success callback for each: a CheckTerminalInfo, no data, and a SimpleTemplateInfo list.
 */
package com.gallatix.easyagent.terminal.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.CheckTerminalInfo;
import com.gallatix.easyagent.common.bean.SimpleTemplateInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Title: EasyAgent
 * <p>
 * Description: 终端划拨
 * </p>
 */
public interface TerminalTransferContract {
    interface View extends BaseView<Presenter> {
        void checkTransferSuccess(CheckTerminalInfo result);//校验划拨终端成功

        void terminalTransferSuccess();//终端划拨成功

        void getSimpleTemplateListSuccess(List<SimpleTemplateInfo> list);//获取精简模板列表成功
    }

    interface Presenter extends BasePresenter {
        void checkTransfer(JSONObject request);

        void terminalTransfer(JSONObject request);

        void getSimpleTemplateList(JSONObject request);//获取精简模板列表
    }
}
