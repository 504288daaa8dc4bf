/*
 * Loads the notice title list for a NoticeListContract view. It registers itself with that view on
 * construction and holds the request's subscription in a CompositeDisposable that unSubscribe
 * clears.
 */
package com.gallatix.easyagent.main.presenter;

import com.gallatix.easyagent.main.contract.NoticeListContract;
import com.gallatix.easyagent.main.model.NoticeModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 *功能：消息标题列表的present实现类
 */
public class NoticeListPresenter implements NoticeListContract.Presenter {

    private NoticeModel noticeModel;
    private NoticeListContract.View noticeView;
    private CompositeDisposable mCompositeDisposable;
    public NoticeListPresenter(NoticeModel noticeModel, NoticeListContract.View noticeView) {
        this.noticeModel = noticeModel;
        this.noticeView = noticeView;
        mCompositeDisposable = new CompositeDisposable();
        noticeView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    /**获取消息标题列表*/
    @Override
    public void getNoticeList() {
        // showLoading fires when the subscription starts, getNoticeList receives the list,
        // showError receives failures, and dismissLoading runs on completion.
        mCompositeDisposable.add(noticeModel.getNoticeList()
        .subscribe(info->noticeView.getNoticeList(info), e->noticeView.showError(e),
                ()->noticeView.dismissLoading(),d->noticeView.showLoading()));

    }
}
