/*
 * Holds a user's login id, prvdLevel and real name as plain strings, each returned exactly as last
 * set and null before any set.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class UserInfo extends BaseInfo {

    private String loginId;

    /**
     * The level is kept as text, so any comparison between levels is up to callers.
     */
    private String prvdLevel;

    private String realName;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPrvdLevel() {
        return prvdLevel;
    }

    public void setPrvdLevel(String prvdLevel) {
        this.prvdLevel = prvdLevel;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }


}
