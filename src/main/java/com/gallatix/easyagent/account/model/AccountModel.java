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
     * Argument order is account type, then account id.
     */
    Observable<AccountInfo> getAccountInfo(String acctType, String acctId);

    /**
     * Argument order is the amount to withdraw, then account type.
     */
    Observable<ArrivalMoneyInfo> getArriveMoney(String money, String acctType);

    /**
     * JSON arguments here and below become the request body.
     */
    Observable<String> withdraw(JSONObject object);

    Observable<String> getWithdrawNoticed();

    Observable<IncomeTotalInfo> getIncomeList(JSONObject object);

    Observable<String> getAgreementInfo();

    Observable<String> sign(JSONObject object);

}
