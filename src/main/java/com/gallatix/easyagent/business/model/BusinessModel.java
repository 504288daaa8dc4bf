/*
 * Declares the three network calls used by the business screens, each returning an Observable of
 * its parsed result: a ticket URL by transaction id, the business list from a JSON request, and a
 * detail by transaction id.
 */
package com.gallatix.easyagent.business.model;

import com.gallatix.easyagent.common.bean.BusinessDetailInfo;
import com.gallatix.easyagent.common.bean.BusinessTotalInfo;

import io.reactivex.Observable;

import org.json.JSONObject;

public interface BusinessModel {

    Observable<String> getTransTicket(String transId);

    Observable<BusinessTotalInfo> getBusinessList(JSONObject jsonObject);

    Observable<BusinessDetailInfo> getBusinessDetail(String transId);

}
