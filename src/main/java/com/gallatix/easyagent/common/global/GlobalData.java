/*
 * Keeps process-wide login state in one lazily created instance: user info, login id, token and a
 * flag for a verified user with a bank card. Once user info is set, getLoginId returns its id and
 * ignores the stored loginId. resetUserLogInfo clears user info, the flag and the token but keeps
 * loginId, so that value is returned again afterward.
 */
package com.gallatix.easyagent.common.global;

import com.gallatix.easyagent.common.bean.UserInfo;
import com.gallatix.easyagent.common.utils.SUtils;

import java.io.Serializable;

/**
 *
 * function: 全局变量
 * describe: -
 *
 */

public class GlobalData implements Serializable {
    private static GlobalData mGlobalData = null;
    private boolean isRealAndHaveBank = false;
    private UserInfo userInfo;
    private String loginId = "";
    private String token = "";

    private GlobalData() {

    }

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static GlobalData getInstance() {
        if (mGlobalData == null) {
            mGlobalData = new GlobalData();
        }
        return mGlobalData;
    }

    public boolean isRealAndHaveBank() {
        return isRealAndHaveBank;
    }

    public void setRealAndHaveBank(boolean realAndHaveBank) {
        isRealAndHaveBank = realAndHaveBank;
    }

    public UserInfo getUserInfo() {
        // With no user info set, this returns a new empty UserInfo each time, so edits to it are
        // not kept.
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getLoginId() {
        if (userInfo == null) {
            return loginId;
        }
        return userInfo.getLoginId();
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getToken() {
        return SUtils.filterStr(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void resetUserLogInfo() {
        userInfo = null;
        isRealAndHaveBank = false;
        token = "";
    }
}
