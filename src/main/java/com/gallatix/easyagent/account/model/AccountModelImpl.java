/*
 * Implements AccountModel by forwarding each call to the API service of the HttpClient singleton
 * and composing the result with RxTransformerUtils.io2Main. Calls that take a JSONObject pass it
 * through SUtils.getRequestBody first, while the others pass their strings straight through. The
 * class holds no state besides its shared instance, and every method builds its Observable anew on
 * each call.
 */
package com.gallatix.easyagent.account.model;

import com.gallatix.easyagent.common.bean.AccountInfo;
import com.gallatix.easyagent.common.bean.ArrivalMoneyInfo;
import com.gallatix.easyagent.common.bean.IncomeTotalInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;
import com.gallatix.easyagent.common.utils.SUtils;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public class AccountModelImpl implements AccountModel {

    private static AccountModelImpl INSTANCE;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AccountModelImpl getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new AccountModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public Observable<List<AccountInfo>> getAccountList() {
        return HttpClient.getInstance().getApiService().getAccountList().compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<AccountInfo> getAccountInfo(String acctType, String acctId) {
        // The API service receives the id first and the type second, which is the reverse of this
        // method's own parameter order.
        return HttpClient.getInstance().getApiService().getAccountInfo(acctId, acctType).compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<ArrivalMoneyInfo> getArriveMoney(String money, String acctType) {
        return HttpClient.getInstance().getApiService().getArriveMoney(money, acctType).compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<String> withdraw(JSONObject object) {
        // The JSON object is converted with SUtils.getRequestBody before the call; getIncomeList
        // and sign do the same.
        return HttpClient.getInstance().getApiService().withdraw(SUtils.getRequestBody(object)).compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<String> getWithdrawNoticed() {
        return HttpClient.getInstance().getApiService().getWithdrawNoticed().compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<IncomeTotalInfo> getIncomeList(JSONObject object) {
        return HttpClient.getInstance().getApiService().getIncomeList(SUtils.getRequestBody(object)).compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<String> getAgreementInfo() {
        return HttpClient.getInstance().getApiService().getAgreementInfo().compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<String> sign(JSONObject object) {
        return HttpClient.getInstance().getApiService().sign(SUtils.getRequestBody(object)).compose(RxTransformerUtils.io2Main());
    }
}
