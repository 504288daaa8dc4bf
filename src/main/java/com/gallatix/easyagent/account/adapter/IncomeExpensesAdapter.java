/*
 * Binds each IncomeInfo to an income_list_item_view row. The icon depends on whether the entry is
 * income, and the status text color depends on its status code; the name, time, amount and status
 * text are copied from the item unchanged.
 */
package com.gallatix.easyagent.account.adapter;

import androidx.core.app.ActivityCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.IncomeInfo;

import java.util.List;

public class IncomeExpensesAdapter extends BaseQuickAdapter<IncomeInfo, BaseViewHolder> {


    public IncomeExpensesAdapter(List<IncomeInfo> data) {
        super(R.layout.income_list_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeInfo item) {

        String money = item.getMoney();

        // Only "1" selects the profit icon; every other value, null included, gets the return
        // icon.
        if ("1".equals(item.getIncomeOrPay())) {
            helper.setImageResource(R.id.income_icon_iv, R.mipmap.profit_type_icon);
        } else {
            helper.setImageResource(R.id.income_icon_iv, R.mipmap.return_type_icon);
        }

        // Codes "0", "1" and "2" map to red, green and orange, and any other code sets no color
        // here. The code must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (item.getDetailsStatusCode()) {
            case "0":
                helper.setTextColor(R.id.income_state_tv, ActivityCompat.getColor(getContext(), R.color.font_red));
                break;
            case "1":
                helper.setTextColor(R.id.income_state_tv, ActivityCompat.getColor(getContext(), R.color.font_green));
                break;
            case "2":
                helper.setTextColor(R.id.income_state_tv, ActivityCompat.getColor(getContext(), R.color.font_orange));
                break;
            default:
                break;
        }


        helper.setText(R.id.income_name_tv, item.getIncomePayType())
                .setText(R.id.income_time_tv, item.getCrtTime())
                .setText(R.id.income_number_tv, money)
                .setText(R.id.income_state_tv, item.getDetailsStatus());

    }

}
