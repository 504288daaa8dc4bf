package com.gallatix.easyagent.account.model;

import com.gallatix.easyagent.common.bean.AccountInfo;
import com.gallatix.easyagent.common.bean.ArrivalMoneyInfo;
import com.gallatix.easyagent.common.bean.IncomeTotalInfo;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

/**
 * Account data source; every call returns an Observable that does nothing until subscribed.
 */
public interface AccountModel {

    Observable<List<AccountInfo>> getAccountList();

    /**
     * Argument order is account type, then organization code.
     */
    Observable<AccountInfo> getAccountInfo(String str, String str1);

    /**
     * Argument order is organization code, then account type.
     */
    Observable<ArrivalMoneyInfo> getArriveMoney(String str, String str1);

    /**
     * JSON arguments here and below become the request body.
     */
    Observable<String> withdraw(JSONObject obj);

    Observable<String> getWithdrawNoticed();

    Observable<IncomeTotalInfo> getIncomeList(JSONObject obj);

    Observable<String> getAgreementInfo();

    Observable<String> sign(JSONObject obj);

}
