/*
 * Pairs the notice list presenter and view. Calling getNoticeList on the presenter requests the
 * data, and the view receives it in its own getNoticeList.
 */
package com.gallatix.easyagent.main.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.NoticeListInfo;

public interface NoticeListContract {
    interface Presenter extends BasePresenter {
        void getNoticeList();
    }

    interface View extends BaseView<Presenter> {

        void getNoticeList(NoticeListInfo noticeListInfo);
    }
}
