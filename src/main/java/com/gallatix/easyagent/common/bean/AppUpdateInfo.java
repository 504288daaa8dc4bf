/*
 * Carries a list of AppActionInfo entries. The setter stores the caller's list and the getter
 * returns that same reference, so edits through either are shared; the list is null until set.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;
import com.gallatix.easyagent.common.bean.commonbean.AppActionInfo;

import java.util.List;

public class AppUpdateInfo extends BaseInfo {
    private List<AppActionInfo> appActionList;

    public List<AppActionInfo> getAppActionList() {
        return appActionList;
    }

    public void setAppActionList(List<AppActionInfo> appActionList) {
        this.appActionList = appActionList;
    }

}
