/*
 * Implements the business calls by forwarding each one to the shared HttpClient's API service and
 * composing the resulting Observable with RxTransformerUtils.io2Main before returning it.
 * Presenters subscribe to these Observables directly and need no further setup. A single lazily
 * created instance is handed out by getInstance.
 */
package com.gallatix.easyagent.business.model;

import com.gallatix.easyagent.common.bean.BusinessDetailInfo;
import com.gallatix.easyagent.common.bean.BusinessTotalInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;
import com.gallatix.easyagent.common.utils.SUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class BusinessModelImpl implements BusinessModel{

    /**
     * Created by the first getInstance call and returned unchanged on every later call.
     */
    private static BusinessModelImpl INSTANCE;
    private BusinessModelImpl(){

    }

    public static BusinessModelImpl getInstance(){

        if (INSTANCE == null) {

            INSTANCE = new BusinessModelImpl();

        }

        return INSTANCE;

    }
    @Override
    public Observable<String> getTransTicket(String transId) {

        return HttpClient.getInstance().getApiService().getTicket(transId).compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<BusinessTotalInfo> getBusinessList(JSONObject jsonObject) {

        // The JSON object is turned into the request body by SUtils.getRequestBody; the other two
        // calls pass the transaction id straight to the API service.
        return HttpClient.getInstance().getApiService().getBusinessList(SUtils.getRequestBody(jsonObject)).compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<BusinessDetailInfo> getBusinessDetail(String transId) {

        return HttpClient.getInstance().getApiService().getBusinessDetail(transId).compose(RxTransformerUtils.io2Main());
    }

}
