/*
 * Loads one of four template lists through TemplateModel, chosen by an integer type. Every result
 * goes to the single getTemplateListSuccess callback, and errors go to showError. Requests
 * accumulate in one CompositeDisposable until unSubscribe clears them.
 */
package com.gallatix.easyagent.my.presenter;

import com.gallatix.easyagent.my.contract.TemplateListContract;
import com.gallatix.easyagent.my.model.TemplateModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 获取模板列表Presenter
 */

public class GetTemplateListPresenter implements TemplateListContract.Presenter {

    /**
     * The four public constants are the valid values for getTemplateList. Callers should pass
     * these names rather than raw numbers 0 to 3.
     */
    public static final int TERMINAL_TEMPLATE = 0;
    public static final int TERMINAL_TEMPLATE_COPY = 1;
    public static final int COST_TEMPLATE = 2;
    public static final int COST_TEMPLATE_COPY = 3;
    private TemplateModel templateModel;
    private TemplateListContract.View view;
    private CompositeDisposable mCompositeDisposable;

    public GetTemplateListPresenter(TemplateModel templateModel,TemplateListContract.View view){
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
    public void getTemplateList(int type) {
        // A value outside the four constants, for example 4, matches no case and starts nothing,
        // so the view gets no callback at all. All four lists arrive through the same callback, so
        // the view must remember which type it asked for.
        switch (type){
            case TERMINAL_TEMPLATE:
                Disposable terminalList = templateModel.getTerminalTemplateList().subscribe(templateInfos -> view.getTemplateListSuccess(templateInfos),throwable -> view.showError(throwable));
                mCompositeDisposable.add(terminalList);
                break;
            case TERMINAL_TEMPLATE_COPY:
                Disposable terminalListCopy = templateModel.getTerminalTemplateCopyList().subscribe(templateInfos -> view.getTemplateListSuccess(templateInfos),throwable -> view.showError(throwable));
                mCompositeDisposable.add(terminalListCopy);
                break;
            case COST_TEMPLATE:
                Disposable costList = templateModel.getCostTemplateList().subscribe(templateInfos -> view.getTemplateListSuccess(templateInfos),throwable -> view.showError(throwable));
                mCompositeDisposable.add(costList);
                break;
            case COST_TEMPLATE_COPY:
                Disposable costListCopy = templateModel.getCostTemplateCopyList().subscribe(templateInfos -> view.getTemplateListSuccess(templateInfos),throwable -> view.showError(throwable));
                mCompositeDisposable.add(costListCopy);
                break;
        }
    }
}
