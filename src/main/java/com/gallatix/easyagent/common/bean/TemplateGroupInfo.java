/*
 * One named group of template field items: the element type of the group list in TemplateBaseInfo,
 * and the data wrapped by TemplateGroupMultiEntity. Both fields pass straight through their
 * accessors.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

import java.util.List;

public class TemplateGroupInfo extends BaseInfo {

    private String groupName;

    private List<CommonTemplateListItemInfo> tmpltFieldList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<CommonTemplateListItemInfo> getTmpltFieldList() {
        return tmpltFieldList;
    }

    public void setTmpltFieldList(List<CommonTemplateListItemInfo> tmpltFieldList) {
        this.tmpltFieldList = tmpltFieldList;
    }
}
