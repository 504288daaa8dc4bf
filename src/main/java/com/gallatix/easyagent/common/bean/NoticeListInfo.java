/*
 * Holds two separate NoticeInfo lists, officiallyList and sysNoticeList. Nothing merges or
 * deduplicates them, and each is null until its setter runs.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

import java.util.List;

//首页公告，消息对象
public class NoticeListInfo extends BaseInfo {

    private List<NoticeInfo> officiallyList;

    private List<NoticeInfo> sysNoticeList;


    public List<NoticeInfo> getOfficiallyList() {
        return officiallyList;
    }

    public void setOfficiallyList(List<NoticeInfo> officiallyList) {
        this.officiallyList = officiallyList;
    }

    public List<NoticeInfo> getSysNoticeList() {
        return sysNoticeList;
    }

    public void setSysNoticeList(List<NoticeInfo> sysNoticeList) {
        this.sysNoticeList = sysNoticeList;
    }

}
