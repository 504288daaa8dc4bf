/*
 * Serves a simple template list: the presenter loads the list from JSON query parameters and
 * deletes a template by id. The view receives the loaded SimpleTemplateInfo list, or a title
 * string after a deletion.
 */
package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.SimpleTemplateInfo;

import java.util.List;

import org.json.JSONObject;

public interface SimpleTemplateListContract {
    interface View extends BaseView<Presenter> {

        /** 获取简单模板列表成功回调*/
        void getSimpleTemplateListSuccess(List<SimpleTemplateInfo> result);

        /** 删除模板信息成功回调*/
        void deleteTemplateInfoSuccess(String title);

    }

    interface Presenter extends BasePresenter {

        /**获取简单模板列表*/
        void getSimpleTemplateList(JSONObject object);

        /** 删除模板信息*/
        void deleteTemplateInfo(String tmpltId);

    }
}
