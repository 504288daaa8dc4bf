package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;

import org.json.JSONObject;

/**
 * MVP contract for a template: query by template id, create with an int template type, or
 * query the user's own cost template by status.
 */
public interface TemplateInfoContract {
    interface View extends BaseView<Presenter> {
        /** 查询模板信息成功回调*/
        void getTemplateInfoSuccess(TemplateBaseInfo templateInfo);

        /** 创建模板成功回调*/
        void createTemplateSuccess(String title);

        /** 查询我的自选资费模板成功回调*/
        void getMyCostTemplateInfoSuccess(TemplateBaseInfo templateBaseInfo);

    }

    interface Presenter extends BasePresenter {
        /** 查询模板信息*/
        void getTemplateInfo(String templateId);

        /** 创建模板*/
        void createTemplate(JSONObject object, int templateType);

        /** 查询我的自选资费模板*/
        void getMyCostTemplateInfo(int status);

    }
}
