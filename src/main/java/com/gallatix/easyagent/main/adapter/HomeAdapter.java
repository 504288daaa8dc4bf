/*
 * Binds each AppBlockDataInfo to one home_app_item_view cell. It puts the block name in the label
 * and loads the image URL into the icon through SImageUtils.
 */
package com.gallatix.easyagent.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.commonbean.AppBlockDataInfo;
import com.gallatix.easyagent.common.utils.SImageUtils;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<AppBlockDataInfo, BaseViewHolder> {
    public HomeAdapter(List<AppBlockDataInfo> data) {
        super(R.layout.home_app_item_view, data);
    }

    /**
     * Holders are reused as the grid scrolls, so both the label and the icon are set again on
     * every bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, AppBlockDataInfo item) {
        helper.setText(R.id.icon_name_tv, item.getBlockName());
        SImageUtils.showImage(getContext(), item.getImgUrl(), helper.getView(R.id.icon_iv));
    }
}
