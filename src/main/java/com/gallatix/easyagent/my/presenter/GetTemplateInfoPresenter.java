/*
 * Loads and creates templates through TemplateModel for a template detail screen. It fetches the
 * user's own cost template, fetches a template by id, and creates either a terminal or a cost
 * template. An integer argument picks which TemplateModel request runs. Every request is added to
 * one CompositeDisposable, which unSubscribe clears.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.my.contract.TemplateInfoContract;
import com.gallatix.easyagent.my.model.TemplateModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 获取模板详细信息Presenter
 */

public class GetTemplateInfoPresenter implements TemplateInfoContract.Presenter {

    private TemplateModel templateModel;
    private TemplateInfoContract.View view;
    private CompositeDisposable mCompositeDisposable;

    public GetTemplateInfoPresenter(TemplateModel templateModel,TemplateInfoContract.View view){
        this.templateModel = templateModel;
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
    public void getMyCostTemplateInfo(int isReceive) {
        // Only isReceive == 1 selects the ...ByCreate request, and every other value, such as 0 or
        // 2, takes the else branch. Both branches report to the same success callback, so the view
        // cannot tell which request answered.
        if (isReceive == 1){
            Disposable info = templateModel.getMyCostTemplateInfoByCreate().subscribe(templateInfo -> view.getMyCostTemplateInfoSuccess(templateInfo),throwable -> view.showError(throwable));
            mCompositeDisposable.add(info);
        }else{
            Disposable info = templateModel.getMyCostTemplateInfo().subscribe(templateInfo -> view.getMyCostTemplateInfoSuccess(templateInfo),throwable -> view.showError(throwable));
            mCompositeDisposable.add(info);
        }
    }

    @Override
    public void getTemplateInfo(String templateId) {
        Disposable info = templateModel.getTemplateInfo(templateId).subscribe(templateInfo -> view.getTemplateInfoSuccess(templateInfo),throwable -> view.showError(throwable));
        mCompositeDisposable.add(info);
    }

    @Override
    public void createTemplate(JSONObject object, int type) {
        // 0: terminal template, 1: cost template
        switch (type){
            // A type other than 0 or 1 matches no case. For example, type 2 starts no request and
            // fires neither createTemplateSuccess nor showError.
            case 0:
                Disposable createTerminalTemplate = templateModel.createTerminalTemplate(object).subscribe(s -> view.createTemplateSuccess(s),throwable -> view.showError(throwable));
                mCompositeDisposable.add(createTerminalTemplate);
                break;
            case 1:
                Disposable createCostTemplate = templateModel.createCostTemplate(object).subscribe(s -> view.createTemplateSuccess(s),throwable -> view.showError(throwable));
                mCompositeDisposable.add(createCostTemplate);
                break;
        }
    }
}
