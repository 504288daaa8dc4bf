/*
 * Covers two flows for a simple template: fetching one by its id string, answered with a
 * SimpleTemplateInfo, and creating one from a JSONObject, answered with a title string. Each
 * presenter call has one success callback.
 */
package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.SimpleTemplateInfo;

import org.json.JSONObject;

public interface SimpleTemplateInfoContract {
    interface View extends BaseView<Presenter> {
        /** 简单模板成功回调*/
        void getSimpleTemplateInfoSuccess(SimpleTemplateInfo simpleTemplateInfo);

        /** 创建简单模板成功回调*/
        void createTemplateSuccess(String title);

    }

    interface Presenter extends BasePresenter {
        /** 获取简单模板*/
        void getSimpleTemplateInfo(String tmpltId);

        /** 创建简单模板*/
        void createTemplate(JSONObject object);

    }
}
