/*
 * Gathers the home data: four lists of GroupBlockDataInfo, for menu, day, week and month, plus one
 * NoticeInfo. Each list is stored and returned by reference, so changes made through a getter
 * affect this object. Any of them may be null if it was never set.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;
import com.gallatix.easyagent.common.bean.commonbean.GroupBlockDataInfo;

import java.util.List;

public class HomeDataInfo extends BaseInfo {

    private List<GroupBlockDataInfo> menuGroups;
    private List<GroupBlockDataInfo> dayGroups;
    private List<GroupBlockDataInfo> weekGroups;
    private List<GroupBlockDataInfo> monthGroups;
    /**
     * Uses the same NoticeInfo type that NoticeListInfo keeps in its two lists.
     */
    private NoticeInfo announcementData;

    public List<GroupBlockDataInfo> getMenuGroups() {
        return menuGroups;
    }

    public void setMenuGroups(List<GroupBlockDataInfo> menuGroups) {
        this.menuGroups = menuGroups;
    }

    public List<GroupBlockDataInfo> getDayGroups() {
        return dayGroups;
    }

    public void setDayGroups(List<GroupBlockDataInfo> dayGroups) {
        this.dayGroups = dayGroups;
    }

    public List<GroupBlockDataInfo> getWeekGroups() {
        return weekGroups;
    }

    public void setWeekGroups(List<GroupBlockDataInfo> weekGroups) {
        this.weekGroups = weekGroups;
    }

    public List<GroupBlockDataInfo> getMonthGroups() {
        return monthGroups;
    }

    public void setMonthGroups(List<GroupBlockDataInfo> monthGroups) {
        this.monthGroups = monthGroups;
    }

    public NoticeInfo getAnnouncementData() {
        return announcementData;
    }

    public void setAnnouncementData(NoticeInfo announcementData) {
        this.announcementData = announcementData;
    }
}
