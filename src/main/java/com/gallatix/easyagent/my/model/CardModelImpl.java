/*
 * Implements the card operations by forwarding each call to the API service of the shared
 * HttpClient and composing the result with RxTransformerUtils.io2Main. One instance is shared
 * through getInstance and holds no state, so each call just builds a new request Observable. The
 * one method taking a JSONObject turns it into a request body through SUtils first.
 */
package com.gallatix.easyagent.my.model;

import com.gallatix.easyagent.common.bean.BankBranchInfo;
import com.gallatix.easyagent.common.bean.BankInfo;
import com.gallatix.easyagent.common.bean.CardInfo;
import com.gallatix.easyagent.common.bean.ProvinceInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;
import com.gallatix.easyagent.common.utils.SUtils;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public class CardModelImpl implements CardModel {
    private static CardModelImpl INSTANCE;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static CardModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CardModelImpl();
        }
        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private CardModelImpl() {

    }

    @Override
    public Observable<List<BankInfo>> getBankList() {
        return HttpClient.getInstance()
                .getApiService()
                .getBankList()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<List<BankBranchInfo>> getBankBranchList(String bankName, String cityName) {
        // cityName goes first and bankName second, the reverse of this method's own parameter
        // order; keep that mapping if either signature changes.
        return HttpClient.getInstance()
                .getApiService()
                .getBankBranchList(cityName, bankName)
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<List<ProvinceInfo>> getProvinceList() {
        return HttpClient.getInstance()
                .getApiService()
                .getProvinceList()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<List<CardInfo>> getCardList() {
        return HttpClient.getInstance()
                .getApiService()
                .getCardList()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<String> modifyCard(JSONObject jsonObject) {
        // The JSON is converted to a request body by SUtils rather than sent as an object.
        return HttpClient.getInstance()
                .getApiService()
                .modifyCard(SUtils.getRequestBody(jsonObject))
                .compose(RxTransformerUtils.io2Main());
    }
}
