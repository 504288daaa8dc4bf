/*
 * Holds a single tmpltId as a String, which is null until set.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class BatchInfo extends BaseInfo {
    private String tmpltId;

    public String getTmpltId() {
        return tmpltId;
    }

    public void setTmpltId(String tmpltId) {
        this.tmpltId = tmpltId;
    }
}
