/*
 * Read-only list adapter that shows each template option as a name and value pair in a fixed row
 * layout.
 */
package com.gallatix.easyagent.my.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.CommonTemplateListItemInfo;

import java.util.List;

/**
 * 二级 - 模板详情 - CpName/驳回原因/操作内容/操作金额 的适配器
 */

public class CommonTemplateShowAdapter extends BaseQuickAdapter<CommonTemplateListItemInfo, BaseViewHolder> {
    public CommonTemplateShowAdapter(@Nullable List<CommonTemplateListItemInfo> data) {
        super(R.layout.common_show_template_rv_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonTemplateListItemInfo item) {
        // Both texts come from the item unchanged, with no comparison sign or compare value,
        // unlike the editable adapter.
        helper.setText(R.id.key_tv, item.getOptName())
                .setText(R.id.value_tv, item.getOptValue());
    }
}
