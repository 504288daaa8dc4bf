/*
 * Drives the home view from a HomeModel. Its two request methods subscribe to the model and
 * forward results or errors to the view. Each subscription is stored in one CompositeDisposable
 * that unSubscribe clears.
 */
package com.gallatix.easyagent.main.presenter;

import com.gallatix.easyagent.main.contract.HomeContract;
import com.gallatix.easyagent.main.model.HomeModel;

import io.reactivex.disposables.CompositeDisposable;

public class HomePresenter implements HomeContract.Presenter{

    private HomeModel homeModel;
    private HomeContract.View homeView;
    private CompositeDisposable mCompositeDisposable;

    public HomePresenter(HomeModel homeModel, HomeContract.View homeView) {
        this.homeModel = homeModel;
        this.homeView = homeView;
        mCompositeDisposable = new CompositeDisposable();
        homeView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    /**获取代理商首页数据*/
    @Override
    public void getHomeData() {
        // Callbacks in order: the next value goes to getHomeData, an error to showError,
        // completion to dismissLoading, and showLoading runs as soon as the subscription starts.
        mCompositeDisposable.add(homeModel.getHomeData()
                .subscribe(info->homeView.getHomeData(info), e->homeView.showError(e),
                        ()->homeView.dismissLoading(),d->homeView.showLoading()));

    }

    /**获取个人信息*/
    @Override
    public void getUserInfo() {
        // Unlike getHomeData, no loading callbacks are hooked here; only the value and error reach
        // the view.
        mCompositeDisposable.add(homeModel.getUserInfo()
                .subscribe(info->homeView.getUserInfoSuccess(info), e->homeView.showError(e)));

    }
}
