/*
 * Pairs the home screen's presenter and view. The presenter fetches home data and user info, and
 * hands each result back through the matching view callback.
 */
package com.gallatix.easyagent.main.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.HomeDataInfo;
import com.gallatix.easyagent.common.bean.UserInfo;

public interface HomeContract {
    interface Presenter extends BasePresenter {
        void getHomeData();

        void getUserInfo();
    }

    interface View extends BaseView<Presenter> {

        void getHomeData(HomeDataInfo homeDataInfo);

        void getUserInfoSuccess(UserInfo info);
    }
}
