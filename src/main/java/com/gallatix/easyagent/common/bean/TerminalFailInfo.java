/*
 * Holds just the psam id of one terminal, behind a plain getter and setter with no checks.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class TerminalFailInfo extends BaseInfo {

    private String psamId;

    public String getPsamId() {
        return psamId;
    }

    public void setPsamId(String psamId) {
        this.psamId = psamId;
    }
}
