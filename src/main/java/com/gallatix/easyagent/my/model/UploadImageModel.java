/*
 * Declares one upload operation taking a file type string and raw image bytes.
 */
package com.gallatix.easyagent.my.model;

import com.gallatix.easyagent.common.bean.FileInfo;

import io.reactivex.Observable;

public interface UploadImageModel {
    Observable<FileInfo> uploadImage(String type, byte[] bytes);
}
