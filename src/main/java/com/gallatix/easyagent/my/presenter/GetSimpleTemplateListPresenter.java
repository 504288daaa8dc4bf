/*
 * Drives a simple template list screen through TemplateModel. It loads the list using a
 * caller-built JSON filter and deletes single templates by id. Results go to separate view
 * callbacks, and errors go to showError. Both kinds of request share one CompositeDisposable that
 * unSubscribe clears.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.my.contract.SimpleTemplateListContract;
import com.gallatix.easyagent.my.model.TemplateModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 获取简单模板列表Presenter
 */

public class GetSimpleTemplateListPresenter implements SimpleTemplateListContract.Presenter {

    private TemplateModel templateModel;
    private SimpleTemplateListContract.View view;
    private CompositeDisposable mCompositeDisposable;

    public GetSimpleTemplateListPresenter(TemplateModel templateModel,SimpleTemplateListContract.View view){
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
    public void getSimpleTemplateList(JSONObject object) {
        Disposable list = templateModel.getSimpleTerminalTemplateList(object).subscribe(templateInfos -> view.getSimpleTemplateListSuccess(templateInfos),throwable -> view.showError(throwable));
        mCompositeDisposable.add(list);
    }

    @Override
    public void deleteTemplateInfo(String templateId) {
        // Deleting does not reload the list. The view only receives the model's reply through
        // deleteTemplateInfoSuccess, so refreshing the list is left to the view.
        Disposable info = templateModel.deleteTemplate(templateId).subscribe(s -> view.deleteTemplateInfoSuccess(s),throwable -> view.showError(throwable));
        mCompositeDisposable.add(info);
    }

}
