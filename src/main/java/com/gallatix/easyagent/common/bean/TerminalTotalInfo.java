/*
 * Holds two int counts, activeTotal and myTermCount, which read 0 until set; unlike the other
 * beans here it does not extend BaseInfo.
 */
package com.gallatix.easyagent.common.bean;

public class TerminalTotalInfo {
    private int activeTotal;

    public int getActiveTotal() {
        return activeTotal;
    }

    public void setActiveTotal(int activeTotal) {
        this.activeTotal = activeTotal;
    }

    public int getMyTermCount() {
        return myTermCount;
    }

    public void setMyTermCount(int myTermCount) {
        this.myTermCount = myTermCount;
    }

    private int myTermCount;
}
