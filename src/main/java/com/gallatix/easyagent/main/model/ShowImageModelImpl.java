/*
 * Serves the carousel image list from one shared instance. It takes the request from the
 * HttpClient singleton's API service and applies RxTransformerUtils.io2Main to it.
 */
package com.gallatix.easyagent.main.model;

import com.gallatix.easyagent.common.bean.commonbean.AppBlockDataInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;

import io.reactivex.Observable;

import java.util.List;

public class ShowImageModelImpl implements ShowImageModel {
    private static ShowImageModelImpl INSTANCE;
    private ShowImageModelImpl() {
    }
    /**
     * The first call creates the instance; later calls return it unchanged.
     */
    public static ShowImageModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ShowImageModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public Observable<List<AppBlockDataInfo>> getShowImageList() {
        return HttpClient.getInstance().getApiService().getShowImageList()
                .compose(RxTransformerUtils.io2Main());
    }
}
