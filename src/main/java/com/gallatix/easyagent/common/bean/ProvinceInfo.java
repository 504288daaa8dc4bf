/*
 * Pairs a province name with the list of its city names, both read-only.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

import java.util.List;

/**
 * 省及其城市名称
 */
public class ProvinceInfo extends BaseInfo {

    private String province;
    /**
     * The field name is the JSON key that reflection matches, so it stays citys.
     */
    private List<String> citys;

    public String getProvince() {
        return province;
    }

    public List<String> getCitys() {
        return citys;
    }
}
