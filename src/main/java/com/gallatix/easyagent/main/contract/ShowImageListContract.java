/*
 * Pairs the image list presenter and view. The presenter loads a list of AppBlockDataInfo items
 * and passes it to getShowImageListSuccess on the view.
 */
package com.gallatix.easyagent.main.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.commonbean.AppBlockDataInfo;

import java.util.List;

public interface ShowImageListContract {
    interface Presenter extends BasePresenter {
        void getShowImageList();
    }

    interface View extends BaseView<Presenter> {

        void getShowImageListSuccess(List<AppBlockDataInfo> appHomeBeanList);
    }
}
