/*
 * Implements HomeModel as a single shared instance. Each call asks the HttpClient singleton for
 * its API service and wraps the matching request with RxTransformerUtils.io2Main.
 */
package com.gallatix.easyagent.main.model;

import com.gallatix.easyagent.common.bean.HomeDataInfo;
import com.gallatix.easyagent.common.bean.UserInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;

import io.reactivex.Observable;

public class HomeModelImpl implements HomeModel {
    private static HomeModelImpl INSTANCE;
    private HomeModelImpl() {
    }
    /**
     * Builds the instance on the first call and hands back that same object on every later call.
     */
    public static HomeModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HomeModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public Observable<HomeDataInfo> getHomeData() {
        return HttpClient.getInstance().getApiService().getHomeData()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<UserInfo> getUserInfo() {
        return HttpClient.getInstance().getApiService().getUserInfo()
                .compose(RxTransformerUtils.io2Main());
    }
}
