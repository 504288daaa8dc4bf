/*
 * Holds the link, title and content for a face-to-face share, each read-only after parsing.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 面对面分享链接
 */
public class ShareInfo extends BaseInfo {

    private String link;
    private String title;
    private String content;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
