/*
 * Pairs an int total with a list of IncomeInfo. total is set separately rather than derived from
 * acctDetailsList.size(), so the two can differ. The class does not extend BaseInfo.
 */
package com.gallatix.easyagent.common.bean;

import java.util.List;

public class IncomeTotalInfo {

    private int total;
    private List<IncomeInfo> acctDetailsList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<IncomeInfo> getAcctDetailsList() {
        return acctDetailsList;
    }

    public void setAcctDetailsList(List<IncomeInfo> acctDetailsList) {
        this.acctDetailsList = acctDetailsList;
    }

}
