/*
 * Mutable holder for one agent record: identity and contact strings, an int status, and two nested
 * beans, BillingInfoBean and CostConfigBean. Each nested bean keeps its own prvdCode field,
 * separate from the outer one, and no method here keeps the three values in step. Setters store
 * any value they receive, including null. The no-arg constructor leaves every field at its
 * default, while the two-arg constructor fills only status and name.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class AgentInfo extends BaseInfo {

    private String userName;
    private String principals;
    private String prvdMobile;
    private String prvdNature;
    private String realName;
    private BillingInfoBean billingInfo;
    private String prvdCode;
    private CostConfigBean costConfig;
    private String prvdName;
    private String password;

    /**
     * Primitive int, so an absent value reads 0 rather than null. Callers cannot tell an unset
     * status from an explicit 0.
     */
    private int prvdInfoStatus;

    /**
     * Leaves every reference field null and prvdInfoStatus at 0. This is for code that builds the
     * object empty and then fills it through setters.
     */
    public AgentInfo() {

    }

    /**
     * Sets prvdInfoStatus and prvdName only. All other fields stay null.
     */
    public AgentInfo(int prvdInfoStatus, String prvdName) {
        this.prvdInfoStatus = prvdInfoStatus;
        this.prvdName = prvdName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public BillingInfoBean getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(BillingInfoBean billingInfo) {
        this.billingInfo = billingInfo;
    }

    public CostConfigBean getCostConfig() {
        return costConfig;
    }

    public void setCostConfig(CostConfigBean costConfig) {
        this.costConfig = costConfig;
    }

    public String getPrincipals() {
        return principals;
    }

    public void setPrincipals(String principals) {
        this.principals = principals;
    }

    public String getPrvdCode() {
        return prvdCode;
    }

    public void setPrvdCode(String prvdCode) {
        this.prvdCode = prvdCode;
    }

    public int getPrvdInfoStatus() {
        return prvdInfoStatus;
    }

    public void setPrvdInfoStatus(int prvdInfoStatus) {
        this.prvdInfoStatus = prvdInfoStatus;
    }

    public String getPrvdMobile() {
        return prvdMobile;
    }

    public void setPrvdMobile(String prvdMobile) {
        this.prvdMobile = prvdMobile;
    }

    public String getPrvdName() {
        return prvdName;
    }

    public void setPrvdName(String prvdName) {
        this.prvdName = prvdName;
    }

    public String getPrvdNature() {
        return prvdNature;
    }

    public void setPrvdNature(String prvdNature) {
        this.prvdNature = prvdNature;
    }

    /**
     * Static nested holder. Its prvdCode is a distinct field from AgentInfo.prvdCode, so setting
     * one never changes the other.
     */
    public static class BillingInfoBean extends BaseInfo {

        private String bankNum;
        private String idcNum;
        private String payees;
        private String prvdCode;

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getIdcNum() {
            return idcNum;
        }

        public void setIdcNum(String idcNum) {
            this.idcNum = idcNum;
        }

        public String getPayees() {
            return payees;
        }

        public void setPayees(String payees) {
            this.payees = payees;
        }

        public String getPrvdCode() {
            return prvdCode;
        }

        public void setPrvdCode(String prvdCode) {
            this.prvdCode = prvdCode;
        }
    }

    /**
     * returnFee and shareFee are kept as Strings, so any numeric parsing or comparison is left to
     * callers. tmpltId is a long here, whereas BatchInfo and CheckTerminalInfo keep tmpltId as a
     * String, so moving an id between them needs conversion.
     */
    public static class CostConfigBean extends BaseInfo {

        private String prvdCode;
        private String returnFee;
        private String shareFee;
        /**
         * Defaults to 0 when never set.
         */
        private long tmpltId;

        public String getPrvdCode() {
            return prvdCode;
        }

        public void setPrvdCode(String prvdCode) {
            this.prvdCode = prvdCode;
        }

        public String getReturnFee() {
            return returnFee;
        }

        public void setReturnFee(String returnFee) {
            this.returnFee = returnFee;
        }

        public String getShareFee() {
            return shareFee;
        }

        public void setShareFee(String shareFee) {
            this.shareFee = shareFee;
        }

        public long getTmpltId() {
            return tmpltId;
        }

        public void setTmpltId(long tmpltId) {
            this.tmpltId = tmpltId;
        }
    }

}
