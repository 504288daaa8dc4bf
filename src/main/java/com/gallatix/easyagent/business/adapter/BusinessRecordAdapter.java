/*
 * Fills each row of the business record list from a BusinessDetailInfo with the transaction name,
 * the transaction time, and the amount prefixed with "¥ ".
 */
package com.gallatix.easyagent.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.BusinessDetailInfo;

import java.util.List;

public class BusinessRecordAdapter extends BaseQuickAdapter<BusinessDetailInfo, BaseViewHolder> {

    public BusinessRecordAdapter(List<BusinessDetailInfo> records) {
        // Every row uses the single layout business_detail_list_item_view; records becomes the
        // base adapter's data list.
        super(R.layout.business_detail_list_item_view, records);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessDetailInfo item) {
        // The setters chain on the same holder; an amount of 12.5 would display as "¥ 12.5".
        helper.setText(R.id.name_tv, item.getTransName())
                .setText(R.id.deal_date_tv, item.getTransTime())
                .setText(R.id.deal_credit_tv, "¥ " + item.getTransMoney());

    }
}
