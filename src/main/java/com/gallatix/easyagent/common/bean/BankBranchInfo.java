/*
 * Holds a bank branch's name and its settlement branch code, both as strings.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 银行支行: 开户行名称与联行号
 */
public class BankBranchInfo extends BaseInfo {

    /**
     * Read-only fields, set by reflection from the reply.
     */
    private String openAcctBank;
    private String settleBranchCode;

    public String getOpenAcctBank() {
        return openAcctBank;
    }

    public String getSettleBranchCode() {
        return settleBranchCode;
    }
}
