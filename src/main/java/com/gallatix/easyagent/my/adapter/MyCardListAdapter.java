/*
 * Binds bank card rows showing the bank name, holder, card number and logo, plus a status label
 * whose text and colour depend on the card's status.
 */
package com.gallatix.easyagent.my.adapter;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.CardInfo;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.common.utils.SImageUtils;

import java.util.List;

public class MyCardListAdapter extends BaseQuickAdapter<CardInfo, BaseViewHolder> {

    public MyCardListAdapter(@Nullable List<CardInfo> data) {
        super(R.layout.my_card_list_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardInfo item) {
        String state;
        // Only a status equal to CARD_STATE_NORMAL gets the red "变更" label; any other status,
        // including null, gets the orange "审核中" label.
        if (Constants.CARD_STATE_NORMAL.equals(item.getCardStatus())) {
            // Both branches set the colour, so a recycled row never keeps the previous card's
            // colour.
            helper.setTextColor(R.id.bank_state_tv, ActivityCompat.getColor(getContext(), R.color.font_red));
            state = "变更";
        } else {
            helper.setTextColor(R.id.bank_state_tv, ActivityCompat.getColor(getContext(), R.color.font_orange));
            state = "审核中";
        }

        helper.setText(R.id.bank_name_tv, item.getBankName())
                .setText(R.id.bank_holder_name_tv, item.getRealName())
                .setText(R.id.bank_card_number_tv, item.getCardNum())
                .setText(R.id.bank_state_tv, state);

        // Logo loading is handed to SImageUtils with the card's picture URL and the row's icon
        // view.
        SImageUtils.showImage(getContext(), item.getBankPicUrl(), helper.getView(R.id.bank_icon_iv));

    }
}
