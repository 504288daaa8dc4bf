/*
 * Drives the transaction detail screen: each request method asks the model for data and passes
 * results or errors to the view. Every subscription is recorded in a CompositeDisposable so that
 * unSubscribe can cancel any that are still running. The constructor registers itself with the
 * view through setPresenter, so the view holds its presenter as soon as construction finishes.
 */
package com.gallatix.easyagent.business.presenter;

import com.gallatix.easyagent.business.contract.BusinessDetailContract;
import com.gallatix.easyagent.business.model.BusinessModel;
import com.gallatix.easyagent.common.bean.BusinessDetailInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BusinessDetailPresenter implements BusinessDetailContract.Presenter {


    /**
     * unSubscribe uses clear rather than dispose, so the container stays usable and requests made
     * after an unSubscribe are still tracked.
     */
    private CompositeDisposable mCompositeDisposable;

    private BusinessModel businessModel;
    private BusinessDetailContract.View businessDetailView;

    public BusinessDetailPresenter(BusinessModel businessModel, BusinessDetailContract.View businessDetailView){

        this.businessModel = businessModel;
        this.businessDetailView = businessDetailView;

        mCompositeDisposable = new CompositeDisposable();

        // This calls into the view while the constructor is still running, so the view must be
        // ready to accept the presenter at that point.
        businessDetailView.setPresenter(this);
    }



    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    /**
     * 获取业务电子小票
     */

    @Override
    public void getBusinessTicket(String transId) {

        // Uses the four-callback subscribe: onSubscribe shows loading, completion hides it, and an
        // error goes to showError, which in BaseActivity also dismisses the dialog.
        mCompositeDisposable.add(businessModel.getTransTicket(transId).subscribe(
                this.businessDetailView::getBusinessTicketSuccess,
                e -> businessDetailView.showError(e),
                () -> businessDetailView.dismissLoading(),
                (Disposable disposable) -> businessDetailView.showLoading()));
    }

    /**
     * 获取业务流水详情
     */

    @Override
    public void getBusinessDetail(String transId) {
        // Unlike the ticket request, this one neither shows nor hides loading; the view hears only
        // of success or of an error.
        mCompositeDisposable.add(businessModel.getBusinessDetail(transId).subscribe(
                this.businessDetailView::getBusinessDetailSuccess,
                e -> businessDetailView.showError(e)));

    }

}
