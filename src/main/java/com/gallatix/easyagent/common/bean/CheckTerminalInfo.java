/*
 * Holds per-template terminal counts along with name and code strings. passTermNum and
 * totalTermNum are ints defaulting to 0, and nothing checks that passTermNum does not exceed
 * totalTermNum. A caller computing a ratio in int must guard against totalTermNum being 0; for
 * example, 3 / 0 throws ArithmeticException.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class CheckTerminalInfo extends BaseInfo {

    private String oemTypeName;
    private int passTermNum;
    private String prvdCode;
    private String prvdName;
    private String tmpltId;
    private int totalTermNum;

    public String getOemTypeName() {
        return oemTypeName;
    }

    public void setOemTypeName(String oemTypeName) {
        this.oemTypeName = oemTypeName;
    }

    public int getPassTermNum() {
        return passTermNum;
    }

    public void setPassTermNum(int passTermNum) {
        this.passTermNum = passTermNum;
    }

    public String getPrvdCode() {
        return prvdCode;
    }

    public void setPrvdCode(String prvdCode) {
        this.prvdCode = prvdCode;
    }

    public String getPrvdName() {
        return prvdName;
    }

    public void setPrvdName(String prvdName) {
        this.prvdName = prvdName;
    }

    public String getTmpltId() {
        return tmpltId;
    }

    public void setTmpltId(String tmpltId) {
        this.tmpltId = tmpltId;
    }

    public int getTotalTermNum() {
        return totalTermNum;
    }

    public void setTotalTermNum(int totalTermNum) {
        this.totalTermNum = totalTermNum;
    }
}
