package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 选择器选项: key is the text shown, value the code sent.
 */
public class PickerInfo extends BaseInfo {

    private String key;
    private String value;

    public PickerInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /** The options picker shows an item as its text. */
    @Override
    public String toString() {
        return key;
    }
}
