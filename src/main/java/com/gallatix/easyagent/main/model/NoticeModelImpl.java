/*
 * Serves NoticeModel from one shared instance. getNoticeList fetches the title list from the
 * HttpClient singleton's API service and composes it with RxTransformerUtils.io2Main.
 */
package com.gallatix.easyagent.main.model;

import com.gallatix.easyagent.common.bean.NoticeInfo;
import com.gallatix.easyagent.common.bean.NoticeListInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;

import io.reactivex.Observable;

/**
 *功能： 消息标题列表接口的请求
 */
public class NoticeModelImpl implements NoticeModel {
    private static NoticeModelImpl INSTANCE;
    private NoticeModelImpl() {
    }
    /**
     * Creates the instance on the first call and returns that same object afterwards, so all
     * callers share it.
     */
    public static NoticeModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NoticeModelImpl();
        }
        return INSTANCE;
    }
    @Override
    public Observable<NoticeListInfo> getNoticeList() {
        return HttpClient.getInstance().getApiService().getNoticeList()
                .compose(RxTransformerUtils.io2Main());
    }

    //消息详情接口请求
    @Override
    public Observable<NoticeInfo> getNoticeDetails(String notificationId) {

        //todo 详情的model层
        return null;
    }
}
