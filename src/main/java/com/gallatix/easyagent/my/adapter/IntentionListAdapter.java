/*
 * Lists intended merchants, showing each one's name next to a status label.
 */
package com.gallatix.easyagent.my.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.IntentionInfo;

import java.util.List;

/**
 * 我的 - 我的联系人 - 意向商户列表适配器
 */

public class IntentionListAdapter extends BaseQuickAdapter<IntentionInfo, BaseViewHolder> {

    public IntentionListAdapter(@Nullable List<IntentionInfo> data) {
        super(R.layout.intention_list_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentionInfo item) {
        // The status label is the same constant text for every row and does not depend on any
        // field of the item.
        helper
                .setText(R.id.intention_name_tv, item.getName())
                .setText(R.id.state_tv, "已联系");
    }
}
