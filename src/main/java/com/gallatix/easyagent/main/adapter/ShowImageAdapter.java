/*
 * Displays each AppBlockDataInfo as a single image cell in show_image_item_view. Only the image
 * URL is loaded, through SImageUtils; unlike the home grid, no block name is shown.
 */
package com.gallatix.easyagent.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.commonbean.AppBlockDataInfo;
import com.gallatix.easyagent.common.utils.SImageUtils;

import java.util.List;

public class ShowImageAdapter extends BaseQuickAdapter<AppBlockDataInfo, BaseViewHolder> {
    public ShowImageAdapter(List<AppBlockDataInfo> data) {
        super(R.layout.show_image_item_view,data);
    }

    /**
     * Holders are recycled, so the image view is reloaded every time a row is bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, AppBlockDataInfo item) {
        SImageUtils.showImage(getContext(), item.getImgUrl(), helper.getView(R.id.show_image_iv));

    }
}
