/*
 * Backs the bank card editing screen. It uses CardModel for the bank list, branch list, province
 * list and the card update, and UploadImageModel for image uploads. Each request reports to its
 * own view callback or to showError. All requests share one CompositeDisposable that unSubscribe
 * clears. The presenter enforces no order between steps, so sequencing such as uploading an image
 * before modifyCard is up to the view.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.my.contract.ModifyCardContract;
import com.gallatix.easyagent.my.model.CardModel;
import com.gallatix.easyagent.my.model.UploadImageModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 修改银行卡信息的Presenter
 */

public class ModifyCardPresenter implements ModifyCardContract.Presenter {

    private CardModel cardModel;
    private ModifyCardContract.View view;
    private CompositeDisposable mCompositeDisposable;
    /**
     * UploadImageModel is a second, separate model used only by uploadImage. It is supplied
     * through the constructor alongside cardModel.
     */
    private UploadImageModel uploadImageModel;

    public ModifyCardPresenter(CardModel cardModel,UploadImageModel uploadImageModel,ModifyCardContract.View view){
        this.cardModel = cardModel;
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
    public void getBankList() {
        Disposable list = cardModel.getBankList().subscribe(bankInfos -> view.getBankListSuccess(bankInfos),throwable -> view.showError(throwable));
        mCompositeDisposable.add(list);
    }

    @Override
    public void getBankBranchList(String bankName, String cityName) {
        // Both names are passed to the model unchanged. Changing the selection does not cancel an
        // earlier branch request.
        Disposable list = cardModel.getBankBranchList(bankName,cityName).subscribe(bankListInfos -> view.getBankBranchListSuccess(bankListInfos),throwable -> view.showError(throwable));
        mCompositeDisposable.add(list);
    }

    @Override
    public void getProvinceList() {
        Disposable list = cardModel.getProvinceList().subscribe(provinceInfos -> view.getProvinceListSuccess(provinceInfos),throwable -> view.showError(throwable));
        mCompositeDisposable.add(list);
    }

    @Override
    public void modifyCard(JSONObject object) {
        // The model's reply s is discarded. modifyCardSuccess takes no arguments, so the view
        // learns only that the update succeeded.
        Disposable card = cardModel.modifyCard(object).subscribe(s -> view.modifyCardSuccess(),throwable -> view.showError(throwable));
        mCompositeDisposable.add(card);
    }

    @Override
    public void uploadImage(String fileType, byte[] file) {
        // fileType and the raw bytes go to the model unchanged. The returned fileInfo is handed to
        // the view, which holds it for any later step such as building the modifyCard body.
        Disposable info = uploadImageModel.uploadImage(fileType,file).subscribe(fileInfo -> view.uploadImageSuccess(fileInfo),throwable -> view.showError(throwable));
        mCompositeDisposable.add(info);
    }
}
