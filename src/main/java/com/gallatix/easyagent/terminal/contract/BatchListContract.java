package com.gallatix.easyagent.terminal.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.BatchListInfo;

import org.json.JSONObject;

/**
 * Title: EasyAgent
 * <p>
 * Description: 订单（批次）列表
 * </p>
 */
public interface BatchListContract {
    /**
     * The caller builds the request JSON. The view only ever receives the success callback with
     * the batch list.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 批次列表获取成功
         *
         * @param result 批次列表信息
         */
        void getBatchListSuccess(BatchListInfo result);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取批次列表
         *
         * @param request 请求数据
         */
        void getBatchList(JSONObject request);
    }
}
