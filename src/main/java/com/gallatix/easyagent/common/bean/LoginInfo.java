/*
 * Carries the token from a login reply and has no setter.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 登录结果
 */
public class LoginInfo extends BaseInfo {

    private String token;

    public String getToken() {
        return token;
    }
}
