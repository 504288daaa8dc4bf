/*
 * Splits agents into finishList and notFinishList and carries a separate int total. total is set
 * on its own and is not computed from the list sizes, so it can differ from finishList.size() plus
 * notFinishList.size(). Either list is null until its setter runs.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

import java.util.List;

public class AgentListInfo extends BaseInfo {
    private List<AgentInfo> finishList;
    private List<AgentInfo> notFinishList;
    private int total; //总数

    public List<AgentInfo> getFinishList() {
        return finishList;
    }

    public void setFinishList(List<AgentInfo> finishList) {
        this.finishList = finishList;
    }

    public List<AgentInfo> getNotFinishList() {
        return notFinishList;
    }

    public void setNotFinishList(List<AgentInfo> notFinishList) {
        this.notFinishList = notFinishList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
