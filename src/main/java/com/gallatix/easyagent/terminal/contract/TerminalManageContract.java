/*
 * Declares the view and presenter pair for the terminal management home page, which makes two
 * parameterless requests. The terminal total is answered with a TerminalTotalInfo, and the menu
 * list is answered with a GroupBlockDataInfo.
 */
package com.gallatix.easyagent.terminal.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.TerminalTotalInfo;
import com.gallatix.easyagent.common.bean.commonbean.GroupBlockDataInfo;

/**
 * Title: EasyAgent
 * <p>
 * Description: 终端管理主页
 * </p>
 */
public interface TerminalManageContract {
    interface View extends BaseView<Presenter> {
        /**
         * 获取终端总数成功
         */
        void getTerminalCountSuccess(TerminalTotalInfo terminalTotalInfo);

        /**
         * 获取终端管理列表成功
         */
        void getTerminalMenuListSuccess(GroupBlockDataInfo groupBlockDataInfo);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取终端总数
         */
        void getTerminalCount();

        /**
         * 获取终端管理列表
         */
        void getTerminalMenuList();
    }
}
