/*
 * Holds an announcement's title, push time, content and display mode, all as strings.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 公告: announceWay "2" also pops up on the home page.
 */
public class NoticeInfo extends BaseInfo {

    private String title;
    private String pushTime;
    private String content;
    /**
     * A String, so checks against "2" are string comparisons.
     */
    private String announceWay;

    public String getTitle() {
        return title;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getContent() {
        return content;
    }

    public String getAnnounceWay() {
        return announceWay;
    }
}
