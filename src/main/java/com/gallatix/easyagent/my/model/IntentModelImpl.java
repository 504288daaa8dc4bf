/*
 * Implements the intention operations by passing each call straight to the shared HttpClient's API
 * service and composing the result with RxTransformerUtils.io2Main. Instances carry no state and
 * are reached through getInstance.
 */
package com.gallatix.easyagent.my.model;

import com.gallatix.easyagent.common.bean.IntentionInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;

import io.reactivex.Observable;

import java.util.List;

public class IntentModelImpl implements IntentModel {
    private static IntentModelImpl INSTANCE;

    /**
     * Returns one instance created on first use; no constructor is declared, so new
     * IntentModelImpl() can also make separate but equivalent instances.
     */
    public static IntentModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IntentModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public Observable<List<IntentionInfo>> getIntentionList() {
        return HttpClient.getInstance()
                .getApiService()
                .getIntentList()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<IntentionInfo> getIntentionInfo(String intentionId) {
        return HttpClient.getInstance()
                .getApiService()
                .getIntentInfo(intentionId)
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<String> markIntention(String intentionId) {
        return HttpClient.getInstance()
                .getApiService()
                .markIntention(intentionId)
                .compose(RxTransformerUtils.io2Main());
    }
}
