package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

import java.util.List;

/**
 * 批次号列表; each BatchInfo carries the batch number in tmpltId.
 */
public class BatchListInfo extends BaseInfo {

    private List<BatchInfo> batchInfoList;

    public List<BatchInfo> getBatchInfoList() {
        return batchInfoList;
    }
}
