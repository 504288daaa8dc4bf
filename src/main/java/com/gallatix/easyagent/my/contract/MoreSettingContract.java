/*
 * Lets a settings view ask its presenter to log out; on success the view receives a tip string.
 */
package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;

public interface MoreSettingContract {
    interface View extends BaseView<Presenter> {
        /** 登出成功回调*/
        void logoutSuccess(String tip);

    }

    interface Presenter extends BasePresenter {

        /** 登出*/
        void logout();
    }
}
