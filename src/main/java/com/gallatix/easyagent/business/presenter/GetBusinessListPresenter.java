/*
 * Loads the home business list: getBusinessList hands the JSON request to the model, then passes
 * the BusinessTotalInfo to the view on success or the error to showError. The subscription is
 * tracked so that unSubscribe can cancel it. The constructor registers this presenter with the
 * view.
 */
package com.gallatix.easyagent.business.presenter;

import com.gallatix.easyagent.business.contract.BusinessListContract;
import com.gallatix.easyagent.business.model.BusinessModel;
import com.gallatix.easyagent.common.bean.BusinessTotalInfo;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONObject;

public class GetBusinessListPresenter implements BusinessListContract.Presenter {

    private BusinessModel businessModel;
    private BusinessListContract.View view;

    private CompositeDisposable mCompositeDisposable;


   public GetBusinessListPresenter(BusinessModel businessModel, BusinessListContract.View view){
        this.businessModel = businessModel;
        this.view = view;

       mCompositeDisposable = new CompositeDisposable();
       view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear cancels pending requests but leaves the container open for new ones.
        mCompositeDisposable.clear();
    }

    /**
     * 获取首页业务流水
     */
    @Override
    public void getBusinessList(JSONObject jsonObject) {
        // No loading dialog is shown or hidden around this request; the view learns only of the
        // result or of an error.
        mCompositeDisposable.add(businessModel.getBusinessList(jsonObject).subscribe(
                this.view::getBusinessListSuccess,
                e -> view.showError(e)));

    }
}
