/*
 * Pairs a total count with a list of TerminalInfo entries; the total is set on its own and is not
 * derived from the list size.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

import java.util.List;

/*****
 * 终端信息列表
 */
public class TerminalListInfo extends BaseInfo {
    private int total;

    public List<TerminalInfo> getTermInfoList() {
        return termInfoList;
    }

    public void setTermInfoList(List<TerminalInfo> termInfoList) {
        this.termInfoList = termInfoList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared after the accessors; only its placement differs.
     */
    private List<TerminalInfo> termInfoList;

}
