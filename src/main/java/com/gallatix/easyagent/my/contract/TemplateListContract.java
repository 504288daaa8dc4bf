package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;

import java.util.List;

/**
 * MVP contract for the template list. The int type is passed through to the presenter as the
 * filter.
 */
public interface TemplateListContract {
    interface View extends BaseView<Presenter> {

        /** 获取模板列表成功回调*/
        void getTemplateListSuccess(List<TemplateBaseInfo> result);

    }

    interface Presenter extends BasePresenter {

        /**获取模板列表*/
        void getTemplateList(int type);

    }
}
