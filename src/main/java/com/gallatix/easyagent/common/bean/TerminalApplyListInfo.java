/*
 * Pairs a total count with a list of TerminalApplyInfo entries; the total is stored on its own and
 * is not derived from the list size.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

import java.util.List;

public class TerminalApplyListInfo extends BaseInfo {

    /**
     * An int, so it reads 0 when never set.
     */
    private int total;
    private List<TerminalApplyInfo> userTermApplyList;

    public List<TerminalApplyInfo> getUserTermApplyList() {
        return userTermApplyList;
    }

    public void setUserTermApplyList(List<TerminalApplyInfo> userTermApplyList) {
        this.userTermApplyList = userTermApplyList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
