/*
 * Links a write-off list of terminal applications to its presenter. The list query and the status
 * update each take a JSONObject; the list returns as one TerminalApplyListInfo, and an update
 * returns a tip string.
 */
package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.TerminalApplyListInfo;

import org.json.JSONObject;

public interface TerminalApplyContract {
    interface View extends BaseView<Presenter> {
        /** 获取核销列表成功回调*/
        void getTerminalApplyListSuccess(TerminalApplyListInfo terminalApplyListInfo);

        /** 核销成功回调*/
        void updateApplyInfoSuccess(String tip);

    }

    interface Presenter extends BasePresenter {

        /** 获取核销列表 */
        void getTerminalApplyList(JSONObject object);

        /** 更新核销状态 */
        void updateApplyInfo(JSONObject object);

    }
}
