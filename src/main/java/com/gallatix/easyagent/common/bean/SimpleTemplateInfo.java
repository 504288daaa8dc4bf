/*
 * Describes a template by name and id together with a flat list of its field items, with no
 * grouping. The setter stores and the getter returns the same list reference, so changes a caller
 * makes to that list are seen through the getter.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

import java.util.List;

public class SimpleTemplateInfo extends BaseInfo {
    private String tmpltName;
    private String tmpltId;

    private List<CommonTemplateListItemInfo> tmpltFieldList;

    public String getTmpltName() {
        return tmpltName;
    }

    public void setTmpltName(String tmpltName) {
        this.tmpltName = tmpltName;
    }

    public String getTmpltId() {
        return tmpltId;
    }

    public void setTmpltId(String tmpltId) {
        this.tmpltId = tmpltId;
    }

    public List<CommonTemplateListItemInfo> getTmpltFieldList() {
        return tmpltFieldList;
    }

    public void setTmpltFieldList(List<CommonTemplateListItemInfo> tmpltFieldList) {
        this.tmpltFieldList = tmpltFieldList;
    }
}
