/*
 * Carries the fileId returned for an uploaded file, with no setter.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 * 上传文件结果
 */
public class FileInfo extends BaseInfo {

    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
