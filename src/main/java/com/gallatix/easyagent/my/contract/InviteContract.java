/*
 * Lets a view request share information from its presenter with getShareInfo; the result comes
 * back as one ShareInfo through getShareInfoSuccess.
 */
package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.ShareInfo;

public interface InviteContract {
    interface View extends BaseView<Presenter> {
        /** 获取分享信息成功*/
        void getShareInfoSuccess(ShareInfo shareInfo);

    }

    interface Presenter extends BasePresenter {
        /** 获取分享信息*/
        void getShareInfo();

    }
}
