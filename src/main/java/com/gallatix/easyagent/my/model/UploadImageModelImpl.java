/*
 * Uploads image bytes as a multipart form: the bytes become one file part under a generated name,
 * the fileType string becomes a text part, and the form is sent through the shared HttpClient's
 * API service with RxTransformerUtils.io2Main applied. Instances hold no state and come from
 * getInstance.
 */
package com.gallatix.easyagent.my.model;

import com.gallatix.easyagent.common.bean.FileInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadImageModelImpl implements UploadImageModel {
    private static UploadImageModelImpl INSTANCE;

    public static UploadImageModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UploadImageModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public Observable<FileInfo> uploadImage(String fileType, byte[] bytes) {
        // The bytes are wrapped as-is, with no compression or size check.
        RequestBody photoRequestBody = RequestBody.create(bytes, MediaType.parse("multipart/form-data"));
        // The name is built from the current time in milliseconds and always ends in .jpg,
        // whatever format the bytes hold.
        String fileName = "android" + System.currentTimeMillis() + ".jpg";
        // Builds a form with exactly two parts, the text field fileType and the file field
        // uploadFile.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileType", fileType)
                .addFormDataPart("uploadFile", fileName, photoRequestBody)
                .build();
        return HttpClient.getInstance()
                .getApiService()
                .uploadImage(requestBody)
                .compose(RxTransformerUtils.io2Main());
    }
}
