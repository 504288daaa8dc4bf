/*
 * One transaction record made of twelve String fields covering money, name, id, type, arrival
 * amount and type, merchant number and name, fee, terminal id, receipt and time. Lists of these
 * are carried by BusinessTotalInfo.transInfos. Since every value is text, callers must parse
 * amounts and times before doing any arithmetic or ordering.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

//交易列表
public class BusinessDetailInfo extends BaseInfo {

    /**
     * transMoney, arrivalMoney and procedureFee are independent fields. Nothing here derives one
     * from another, so a displayed difference between them has to be computed by the caller.
     */
    private String transMoney;
    private String transName;
    private String transId;
    private String transType;
    private String arrivalMoney;
    private String arrivalType;
    private String memberMerchantNum;
    private String merchantName;
    private String procedureFee;
    private String psamId;
    private String transReceipt;
    /**
     * Raw text with no format enforced here, so sorting by it or doing date math needs the caller
     * to parse it first.
     */
    private String transTime;

    public String getTransMoney() {
        return transMoney;
    }

    public void setTransMoney(String transMoney) {
        this.transMoney = transMoney;
    }

    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getArrivalMoney() {
        return arrivalMoney;
    }

    public void setArrivalMoney(String arrivalMoney) {
        this.arrivalMoney = arrivalMoney;
    }

    public String getArrivalType() {
        return arrivalType;
    }

    public void setArrivalType(String arrivalType) {
        this.arrivalType = arrivalType;
    }

    public String getMemberMerchantNum() {
        return memberMerchantNum;
    }

    public void setMemberMerchantNum(String memberMerchantNum) {
        this.memberMerchantNum = memberMerchantNum;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getProcedureFee() {
        return procedureFee;
    }

    public void setProcedureFee(String procedureFee) {
        this.procedureFee = procedureFee;
    }

    public String getPsamId() {
        return psamId;
    }

    public void setPsamId(String psamId) {
        this.psamId = psamId;
    }

    public String getTransReceipt() {
        return transReceipt;
    }

    public void setTransReceipt(String transReceipt) {
        this.transReceipt = transReceipt;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }
}
