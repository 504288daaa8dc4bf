/*
 * Holds a bank's name, read-only and filled from a reply by reflection.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 银行
 */
public class BankInfo extends BaseInfo {

    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
