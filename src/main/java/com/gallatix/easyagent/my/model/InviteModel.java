/*
 * Declares invitation-related operations: sharing data, the friend list, a terminal application
 * list queried with JSON, and an update to an application, each returned as an Observable.
 */
package com.gallatix.easyagent.my.model;

import com.gallatix.easyagent.common.bean.FriendInfo;
import com.gallatix.easyagent.common.bean.ShareInfo;
import com.gallatix.easyagent.common.bean.TerminalApplyListInfo;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public interface InviteModel {
    //分享
    Observable<ShareInfo> getShareInfo();

    //我的好友列表
    Observable<List<FriendInfo>> getMyFriendList();

    //申请列表
    Observable<TerminalApplyListInfo> getTerminalApplyInfo(JSONObject jsonObject);

    //更新申请信息
    Observable<String> updateApplyInfo(JSONObject jsonObject);
}
