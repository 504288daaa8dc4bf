/*
 * Links a carousel view to a ShowImageModel. getShowImageList subscribes to the model's list and
 * sends results to the view, keeping each subscription in a CompositeDisposable that unSubscribe
 * clears.
 */
package com.gallatix.easyagent.main.presenter;

import com.gallatix.easyagent.main.contract.ShowImageListContract;
import com.gallatix.easyagent.main.model.ShowImageModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 *功能：获取首页轮播图列表的present实现类
 */
public class GetShowImagePresenter implements ShowImageListContract.Presenter {
    private ShowImageModel showImageModel;
    private ShowImageListContract.View view;
    private CompositeDisposable mCompositeDisposable;
    public GetShowImagePresenter(ShowImageModel showImageModel, ShowImageListContract.View view){
        this.showImageModel=showImageModel;
        this.view=view;
        mCompositeDisposable = new CompositeDisposable();
        // Registers this presenter with the view during construction, so the view must be ready to
        // receive it here.
        view.setPresenter(this);
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes every held subscription but leaves the container usable, so later
        // requests can still be added.
        mCompositeDisposable.clear();
    }

    /**获取首页图片列表*/
    @Override
    public void getShowImageList() {
        mCompositeDisposable.add(showImageModel.getShowImageList()
                .subscribe(list->view.getShowImageListSuccess(list), e->view.showError(e)));

    }
}
