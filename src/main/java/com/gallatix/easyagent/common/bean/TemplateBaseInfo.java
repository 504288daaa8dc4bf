/*
 * Describes a template by name and id, with its fields split into named groups held as a list of
 * TemplateGroupInfo. TerminalTemplateInfo extends it unchanged. Accessors store and return the
 * list reference as is, with no copy or null check.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

import java.util.List;

public class TemplateBaseInfo extends BaseInfo {

    private String tmpltName;
    private String tmpltId;
    private List<TemplateGroupInfo> tmpltGroups;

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

    public List<TemplateGroupInfo> getTmpltGroups() {
        return tmpltGroups;
    }

    public void setTmpltGroups(List<TemplateGroupInfo> tmpltGroups) {
        this.tmpltGroups = tmpltGroups;
    }
}
