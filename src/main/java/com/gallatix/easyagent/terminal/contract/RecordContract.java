/*
 * Declares the view and presenter pair for transfer and return records. The presenter has a
 * parameterless fetch for each record list and a fetch by batch number for each failure list. The
 * view has one success callback for each of these four requests, receiving RecordInfo lists for
 * records and TerminalFailInfo lists for failures.
 */
package com.gallatix.easyagent.terminal.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.RecordInfo;
import com.gallatix.easyagent.common.bean.TerminalFailInfo;

import java.util.List;

/**
 * Title: EasyAgent
 * <p>
 * Description: 划拨纪录、回收纪录
 * </p>
 */
public interface RecordContract {
    interface View extends BaseView<Presenter> {
        /**
         * 获取回收纪录列表成功
         */
        void getReturnRecordListSuccess(List<RecordInfo> list);

        /**
         * 获取划拨纪录列表成功
         */
        void getTransferRecordListSuccess(List<RecordInfo> list);

        /**
         * 划拨失败列表获取成功
         */
        void getTransferFailListSuccess(List<TerminalFailInfo> list);

        /**
         * 回收失败列表获取成功
         */
        void getReturnFailListSuccess(List<TerminalFailInfo> list);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取回收纪录列表
         */
        void getReturnRecordList();

        /**
         * 获取划拨纪录列表
         */
        void getTransferRecordList();

        /**
         * 获取划拨失败列表
         */
        void getTransferFailList(String batchNum);

        /**
         * 获取回收失败列表
         */
        void getReturnFailList(String batchNum);
    }
}
