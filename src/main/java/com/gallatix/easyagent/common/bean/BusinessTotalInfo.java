/*
 * Summary that wraps a list of BusinessDetailInfo with a collectCount and a transMoney, both kept
 * as text. Unlike most holders beside it, it does not extend BaseInfo. collectCount is not checked
 * against transInfos.size(), and the list is returned by reference.
 */
package com.gallatix.easyagent.common.bean;

import java.util.List;

public class BusinessTotalInfo {
    private String collectCount;
    private String transMoney;
    private List<BusinessDetailInfo> transInfos;

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getTransMoney() {
        return transMoney;
    }

    public void setTransMoney(String transMoney) {
        this.transMoney = transMoney;
    }

    public List<BusinessDetailInfo> getTransInfos() {
        return transInfos;
    }

    public void setTransInfos(List<BusinessDetailInfo> transInfos) {
        this.transInfos = transInfos;
    }
}
