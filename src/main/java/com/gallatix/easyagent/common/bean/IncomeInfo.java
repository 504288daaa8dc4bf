/*
 * One account detail entry, with account id and type, creation time, a status text and a separate
 * status code, direction and type fields, an amount, and terminal identifiers. All ten fields are
 * Strings that default to null. Lists of these are carried by IncomeTotalInfo.acctDetailsList.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class IncomeInfo extends BaseInfo {

    private String acctId;
    private String acctType;
    private String crtTime;
    /**
     * detailsStatus and detailsStatusCode are set independently, and nothing here keeps the two in
     * step.
     */
    private String detailsStatus;
    private String detailsStatusCode;
    private String incomeOrPay;
    private String incomePayType;
    /**
     * Kept as text, so summing a list of entries requires parsing each amount first.
     */
    private String money;
    private String prvdCode;
    private String psamId;

    public String getDetailsStatusCode() {
        return detailsStatusCode;
    }

    public void setDetailsStatusCode(String detailsStatusCode) {
        this.detailsStatusCode = detailsStatusCode;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getDetailsStatus() {
        return detailsStatus;
    }

    public void setDetailsStatus(String detailsStatus) {
        this.detailsStatus = detailsStatus;
    }

    public String getIncomeOrPay() {
        return incomeOrPay;
    }

    public void setIncomeOrPay(String incomeOrPay) {
        this.incomeOrPay = incomeOrPay;
    }

    public String getIncomePayType() {
        return incomePayType;
    }

    public void setIncomePayType(String incomePayType) {
        this.incomePayType = incomePayType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrvdCode() {
        return prvdCode;
    }

    public void setPrvdCode(String prvdCode) {
        this.prvdCode = prvdCode;
    }

    public String getPsamId() {
        return psamId;
    }

    public void setPsamId(String psamId) {
        this.psamId = psamId;
    }


}
