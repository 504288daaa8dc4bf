/*
 * Holds one fund account's id, type, name, balance and extractMoney, all as strings read from a
 * reply.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 资金账户: acctType "201010" 分润账户, "201011" 返现账户.
 */
public class AccountInfo extends BaseInfo {

    /**
     * Apart from acctName, which has setAcctName, these fields have no constructor or setter and
     * are set only by reflection, so their names must match the reply's JSON keys.
     */
    private String acctId;
    private String acctType;
    private String acctName;
    private String acctBalance;
    private String extractMoney;

    public String getAcctId() {
        return acctId;
    }

    public String getAcctType() {
        return acctType;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getAcctBalance() {
        return acctBalance;
    }

    public String getExtractMoney() {
        return extractMoney;
    }
}
