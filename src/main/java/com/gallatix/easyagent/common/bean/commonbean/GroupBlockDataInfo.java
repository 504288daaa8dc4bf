/*
 * Holds one titled group of panel entries, each an AppBlockDataInfo from appMenuList.
 */
package com.gallatix.easyagent.common.bean.commonbean;

import com.gallatix.easyagent.common.base.BaseInfo;

import java.util.List;

/**
 * 面板分组
 */
public class GroupBlockDataInfo extends BaseInfo {

    private String title;
    /**
     * Null when the reply omits it, since nothing initialises the list.
     */
    private List<AppBlockDataInfo> appMenuList;

    public String getTitle() {
        return title;
    }

    public List<AppBlockDataInfo> getAppMenuList() {
        return appMenuList;
    }
}
