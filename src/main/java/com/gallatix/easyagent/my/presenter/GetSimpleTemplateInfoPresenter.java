/*
 * Serves a simple template screen through TemplateModel. It loads one template's details by id and
 * creates a template from a JSON body. Each success goes to its own view callback, and every
 * failure goes to showError. Both requests share one CompositeDisposable, so unSubscribe cancels
 * whichever is still pending.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.my.contract.SimpleTemplateInfoContract;
import com.gallatix.easyagent.my.model.TemplateModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 获取模板详细信息Presenter
 */

public class GetSimpleTemplateInfoPresenter implements SimpleTemplateInfoContract.Presenter {

    private TemplateModel templateModel;
    private SimpleTemplateInfoContract.View view;
    private CompositeDisposable mCompositeDisposable;

    public GetSimpleTemplateInfoPresenter(TemplateModel templateModel,SimpleTemplateInfoContract.View view){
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
    public void getSimpleTemplateInfo(String templateId) {
        // templateId is passed to the model unchanged.
        Disposable info = templateModel.getSimpleTemplateInfo(templateId).subscribe(templateInfo -> view.getSimpleTemplateInfoSuccess(templateInfo),throwable -> view.showError(throwable));
        mCompositeDisposable.add(info);
    }

    @Override
    public void createTemplate(JSONObject object) {
        // This path always uses the terminal-template creation request, and there is no type
        // argument to choose otherwise. The caller's JSONObject is passed through as built. The
        // model's reply s goes straight to createTemplateSuccess.
        Disposable info = templateModel.createTerminalTemplate(object).subscribe(s -> view.createTemplateSuccess(s),throwable -> view.showError(throwable));
        mCompositeDisposable.add(info);
    }
}
