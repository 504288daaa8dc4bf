/*
 * Holds a settlement card's status, bank, holder name, card number and bank picture URL.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 结算卡: cardStatus "0" 正常, "1" 审核中.
 */
public class CardInfo extends BaseInfo {

    /**
     * A String, so status checks compare text such as "0" rather than numbers.
     */
    private String cardStatus;
    private String bankName;
    private String realName;
    private String cardNum;
    private String bankPicUrl;

    public String getCardStatus() {
        return cardStatus;
    }

    public String getBankName() {
        return bankName;
    }

    public String getRealName() {
        return realName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getBankPicUrl() {
        return bankPicUrl;
    }
}
