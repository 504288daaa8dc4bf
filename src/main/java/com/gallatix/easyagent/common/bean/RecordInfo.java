/*
 * Plain data holder for one batch record: the template it used, a batch number, a provider name, a
 * start and end psam id, success and failure counts, and two time values. Every field is private
 * and reached only through its own getter and setter, with no checks or conversion, so a caller
 * reads back exactly what was last set.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class RecordInfo extends BaseInfo {

    private String tmpltName;
    private String tmpltId;

    private String batchNum;

    private String prvdName;

    private String endPsamId;

    private String startPsamId;

    /**
     * Counts are primitive ints, so a count that was never set reads as 0, not null.
     */
    private int successCount;

    private int failCount;

    /**
     * Times are held as strings; no parsing or format check is done here.
     */
    private String recoverTime;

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

    public String getRecoverTime() {
        return recoverTime;
    }

    public void setRecoverTime(String recoverTime) {
        this.recoverTime = recoverTime;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getEndPsamId() {
        return endPsamId;
    }

    public void setEndPsamId(String endPsamId) {
        this.endPsamId = endPsamId;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public String getPrvdName() {
        return prvdName;
    }

    public void setPrvdName(String prvdName) {
        this.prvdName = prvdName;
    }

    public String getStartPsamId() {
        return startPsamId;
    }

    public void setStartPsamId(String startPsamId) {
        this.startPsamId = startPsamId;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    /**
     * Declared after the accessors above; where a field is placed has no effect on behaviour.
     */
    private String transferTime;

    public String getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }


}
