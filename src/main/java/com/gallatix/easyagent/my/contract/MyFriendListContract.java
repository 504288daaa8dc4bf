/*
 * Couples a team list view with its presenter: getMyFriendList starts the request, and the
 * resulting FriendInfo list comes back through getMyFriendListSuccess.
 */
package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.FriendInfo;

import java.util.List;

public interface MyFriendListContract {
    interface View extends BaseView<Presenter> {
        /** 获取我的团队成功回调*/
        void getMyFriendListSuccess(List<FriendInfo> friendInfos);

    }

    interface Presenter extends BasePresenter {
        /** 获取我的团队*/
        void getMyFriendList();

    }
}
