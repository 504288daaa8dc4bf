package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.FileInfo;

/**
 * MVP contract for uploading one file as raw bytes under a given file type.
 */
public interface UploadImageContract {
    interface View extends BaseView<Presenter> {

        /** 上传图片成功回调*/
        void uploadImageSuccess(FileInfo fileInfo);

    }

    interface Presenter extends BasePresenter {

        /** 上传文件*/
        void uploadImage(String fileType, byte[] fileBytes);

    }
}
