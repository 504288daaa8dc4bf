/*
 * Declares the intention operations: load the list, load one entry by id, and mark one by id, each
 * as an Observable.
 */
package com.gallatix.easyagent.my.model;

import com.gallatix.easyagent.common.bean.IntentionInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IntentModel {
    Observable<List<IntentionInfo>> getIntentionList();

    Observable<IntentionInfo> getIntentionInfo(String id);

    Observable<String> markIntention(String id);
}
