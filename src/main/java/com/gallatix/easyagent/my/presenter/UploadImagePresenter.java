/*
 * Uploads one image through UploadImageModel and gives the resulting file info, or any error, to
 * the view. Each uploadImage call starts a separate upload that is added to a shared
 * CompositeDisposable. unSubscribe clears that container, disposing uploads still pending.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.my.contract.UploadImageContract;
import com.gallatix.easyagent.my.model.UploadImageModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 上传图片的Presenter
 */

public class UploadImagePresenter implements UploadImageContract.Presenter {

    private UploadImageModel uploadImageModel;
    private UploadImageContract.View view;
    private CompositeDisposable mCompositeDisposable;

    public UploadImagePresenter(UploadImageModel uploadImageModel,UploadImageContract.View view){
        this.uploadImageModel = uploadImageModel;
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void uploadImage(String fileType, byte[] file) {
        // Concurrent calls are not merged or cancelled. Two uploads started back to back both
        // report to uploadImageSuccess.
        Disposable info = uploadImageModel.uploadImage(fileType,file).subscribe(fileInfo -> view.uploadImageSuccess(fileInfo),throwable -> view.showError(throwable));
        mCompositeDisposable.add(info);
    }

}
