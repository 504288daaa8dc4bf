/*
 * Declares the bank-card operations: reference lists of banks, branches and provinces, the user's
 * card list, and a card update sent as JSON, each returned as an RxJava Observable.
 */
package com.gallatix.easyagent.my.model;

import com.gallatix.easyagent.common.bean.BankBranchInfo;
import com.gallatix.easyagent.common.bean.BankInfo;
import com.gallatix.easyagent.common.bean.CardInfo;
import com.gallatix.easyagent.common.bean.ProvinceInfo;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public interface CardModel {
    //银行列表
    Observable<List<BankInfo>> getBankList();

    //支行列表
    Observable<List<BankBranchInfo>> getBankBranchList(String bankName, String cityName);

    //省份列表
    Observable<List<ProvinceInfo>> getProvinceList();

    //银行卡列表
    Observable<List<CardInfo>> getCardList();

    //修改银行卡
    Observable<String> modifyCard(JSONObject jsonObject);
}
