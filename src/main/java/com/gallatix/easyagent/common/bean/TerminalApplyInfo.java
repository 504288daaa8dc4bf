/*
 * Holds one terminal application: its id, applicant name, phone, address, times, status,
 * expressName and expressCode.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 终端申领: applyStatus "1" 申领中, else 已邮寄.
 */
public class TerminalApplyInfo extends BaseInfo {

    /**
     * userTermApplyId identifies the application, and like every field here it is a String with no
     * setter.
     */
    private String userTermApplyId;
    private String userName;
    private String mobile;
    private String address;
    private String applyTime;
    private String applyStatus;
    private String expressName;
    private String expressCode;
    /**
     * uptTime sits beside applyTime as a second timestamp, and neither is parsed as a date here.
     */
    private String uptTime;

    public String getUserTermApplyId() {
        return userTermApplyId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getUptTime() {
        return uptTime;
    }
}
