/*
 * Declares the call that loads the home page carousel image list as an Observable of
 * AppBlockDataInfo items.
 */
package com.gallatix.easyagent.main.model;

import com.gallatix.easyagent.common.bean.commonbean.AppBlockDataInfo;

import io.reactivex.Observable;

import java.util.List;

public interface ShowImageModel {
    /**获取首页轮播图列表*/
    Observable<List<AppBlockDataInfo>> getShowImageList();

}
