package com.gallatix.easyagent.common.bean.commonbean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * App 动作: appActionType 0 none, 1 update, 3 update or cancel, 4 logout; data is the apk url.
 */
public class AppActionInfo extends BaseInfo {

    private String msg;
    private int appActionType;
    private String data;

    public String getMsg() {
        return msg;
    }

    public int getAppActionType() {
        return appActionType;
    }

    public String getData() {
        return data;
    }
}
