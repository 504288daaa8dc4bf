package com.gallatix.easyagent.common.bean;

import java.util.List;

/**
 * 服务商成本: the cost template (TemplateBaseInfo) plus bizBlockData, whose first group holds the four fees.
 */
public class CostInfo extends TemplateBaseInfo {

    private List<TemplateGroupInfo> bizBlockData;

    public List<TemplateGroupInfo> getBizBlockData() {
        return bizBlockData;
    }
}
