/*
 * Binds each AccountInfo to one account_manage_item_view row. It picks the title, icon and
 * background from the account type, writes the chosen title back into the item, and shows the
 * balance and extractable amount followed by 元.
 */
package com.gallatix.easyagent.account.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.AccountInfo;
import com.gallatix.easyagent.common.global.Constants;

import java.util.List;

public class AccountManageAdapter extends BaseQuickAdapter<AccountInfo, BaseViewHolder> {


    public AccountManageAdapter(List<AccountInfo> data) {
        super(R.layout.account_manage_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountInfo item) {

        String title;
        Drawable drawable;

        // Only an exact match with PROFIT_ACCOUNT_TYPE counts as a profit account; any other type,
        // null included, takes the return-account branch.
        if (Constants.PROFIT_ACCOUNT_TYPE.equals(item.getAcctType())) {
            title = getContext().getString(R.string.profit_account);
            drawable = getContext().getDrawable(R.mipmap.profit_account_icon);
            helper.itemView.setBackgroundResource(R.mipmap.profit_account_bg);
        } else {
            title = getContext().getString(R.string.return_account);
            drawable = getContext().getDrawable(R.mipmap.withdraw_account_icon);
            helper.itemView.setBackgroundResource(R.mipmap.return_account_bg);
        }

        // The display title is stored on the bean itself, so any code holding the same list sees
        // this name once the row has been bound.
        item.setAcctName(title);

        helper.setText(R.id.account_name_iv, title)
                .setText(R.id.account_balance_tv, item.getAcctBalance() + "元")
                .setText(R.id.extract_money_tv, item.getExtractMoney() + "元")
                .setImageDrawable(R.id.account_icon_iv, drawable);

    }
}
