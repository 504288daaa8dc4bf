/*
 * Declares two Observable-returning calls: one for home data and one for the user's personal info.
 */
package com.gallatix.easyagent.main.model;

import com.gallatix.easyagent.common.bean.HomeDataInfo;
import com.gallatix.easyagent.common.bean.UserInfo;

import io.reactivex.Observable;

public interface HomeModel {
    Observable<HomeDataInfo> getHomeData();
    //获取个人信息
    Observable<UserInfo> getUserInfo();
}
