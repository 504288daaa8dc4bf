/*
 * Holds four amounts as Strings: arrivalMoney, drawAmt, handFee and serviceFee. No arithmetic here
 * ties them together, so any relation between them, and any parsing into numbers, is left to
 * callers. Each field is null until set.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class ArrivalMoneyInfo extends BaseInfo {

    private String arrivalMoney;
    private String drawAmt;
    private String handFee;
    private String serviceFee;

    public String getArrivalMoney() {
        return arrivalMoney;
    }

    public void setArrivalMoney(String arrivalMoney) {
        this.arrivalMoney = arrivalMoney;
    }

    public String getDrawAmt() {
        return drawAmt;
    }

    public void setDrawAmt(String drawAmt) {
        this.drawAmt = drawAmt;
    }

    public String getHandFee() {
        return handFee;
    }

    public void setHandFee(String handFee) {
        this.handFee = handFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

}
