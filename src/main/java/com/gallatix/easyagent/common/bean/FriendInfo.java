/*
 * Holds a referred friend's name, register time and two phone fields.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 推广好友: safeMobile is shown, mobile is dialled.
 */
public class FriendInfo extends BaseInfo {

    private String realName;
    private String registerTime;
    /**
     * Kept apart from mobile so the number shown and the number dialled can differ.
     */
    private String safeMobile;
    private String mobile;

    public String getRealName() {
        return realName;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getSafeMobile() {
        return safeMobile;
    }

    public String getMobile() {
        return mobile;
    }
}
