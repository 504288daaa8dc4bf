/*
 * Declares the notice data calls: the notice title list, and the details of one notice picked by
 * its notificationId.
 */
package com.gallatix.easyagent.main.model;

import com.gallatix.easyagent.common.bean.NoticeInfo;
import com.gallatix.easyagent.common.bean.NoticeListInfo;

import io.reactivex.Observable;

/**
 *功能： 消息标题列表接口
 */
public interface NoticeModel {
    Observable<NoticeListInfo> getNoticeList();
    //消息详情接口
    Observable<NoticeInfo> getNoticeDetails (String notificationId);
}
