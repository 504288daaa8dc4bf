/*
 * Data holder describing one terminal: its status text and code, provider, activation and creation
 * times, activation and past-due status, remaining days and countdown, OEM name and image url, the
 * template it uses and its psam id. Every value is kept as a String, including remaining days and
 * countdown, so callers must parse any numbers or times themselves. Each getter returns exactly
 * what its setter last stored, with no checks, and a field that was never set reads as null.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class TerminalInfo extends BaseInfo {
    /**
     * Status is held twice, as display text and as a code; the two are set separately and nothing
     * here keeps them in step.
     */
    private String termStatus;

    private String termStatusCode;

    private String prvdName;

    /**
     * Kept as text, so an unset value is null rather than 0.
     */
    private String remainDays;

    private String activeTime;

    private String crtTime;

    private String activeStatus;

    private String pastDueStatus;

    private String activeAssessTime;

    private String countDown;

    private String oemName;

    private String tmpltName;

    /**
     * Url stored as given, with no format check.
     */
    private String oemImageUrl;

    /**
     * tmpltId and tmpltName are set independently, so nothing here ensures the id matches the
     * name.
     */
    private String tmpltId;

    private String psamId;

    public String getPastDueStatus() {
        return pastDueStatus;
    }

    public void setPastDueStatus(String pastDueStatus) {
        this.pastDueStatus = pastDueStatus;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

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

    public String getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(String remainDays) {
        this.remainDays = remainDays;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getPrvdName() {
        return prvdName;
    }

    public void setPrvdName(String prvdName) {
        this.prvdName = prvdName;
    }

    public String getTermStatusCode() {
        return termStatusCode;
    }

    public void setTermStatusCode(String termStatusCode) {
        this.termStatusCode = termStatusCode;
    }

    public String getActiveAssessTime() {
        return activeAssessTime;
    }

    public void setActiveAssessTime(String activeAssessTime) {
        this.activeAssessTime = activeAssessTime;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getOemImageUrl() {
        return oemImageUrl;
    }

    public void setOemImageUrl(String oemImageUrl) {
        this.oemImageUrl = oemImageUrl;
    }

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }

    public String getPsamId() {
        return psamId;
    }

    public void setPsamId(String psamId) {
        this.psamId = psamId;
    }

    public String getTermStatus() {
        return termStatus;
    }

    public void setTermStatus(String termStatus) {
        this.termStatus = termStatus;
    }

}
