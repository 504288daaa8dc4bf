/*
 * Holds only a name for an intended merchant, read-only once parsed.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 意向商户
 */
public class IntentionInfo extends BaseInfo {

    private String name;

    public String getName() {
        return name;
    }
}
