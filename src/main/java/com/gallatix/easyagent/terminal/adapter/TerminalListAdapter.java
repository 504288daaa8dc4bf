/*
 * Binds TerminalInfo rows that show vendor name with PSAM id, activation assessment time, status
 * text and a vendor image loaded from its URL. The status code, after SUtils.filterStr, picks the
 * status text color and whether the countdown view appears. Code 0 is green and shows the
 * countdown only when one is present, 1 is black, and 2 and 3 are red. Codes 1, 2 and 3 always
 * hide the countdown.
 */
package com.gallatix.easyagent.terminal.adapter;

import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.TerminalInfo;
import com.gallatix.easyagent.common.utils.SImageUtils;
import com.gallatix.easyagent.common.utils.SUtils;

import java.util.List;

/**
 * Title: EasyAgent
 * <p>
 * Description: 终端列表适配器
 * </p>
 */
public class TerminalListAdapter extends BaseQuickAdapter<TerminalInfo, BaseViewHolder> {
    public TerminalListAdapter(List<TerminalInfo> list) {
        super(R.layout.terminal_list_item_view, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalInfo item) {
        helper.setText(R.id.terminal_name_tv, item.getOemName() + ":" + item.getPsamId())//终端厂商名称：psam号
                .setText(R.id.terminal_active_time_tv, "激活考核时间:" + item.getActiveAssessTime())//激活考核时间
                .setText(R.id.terminal_state_tv, item.getTermStatus())//终端状态
        ;
        SImageUtils.showImage(getContext(), item.getOemImageUrl(), helper.getView(R.id.terminal_icon_iv));
        String termState = SUtils.filterStr(item.getTermStatusCode());//过滤
//      终端状态：0：未激活；1：已激活；2：冻结；3：已注销
        switch (termState) {
            case "0":
                String countDown = item.getCountDown();
                // TextUtils.isEmpty treats null and "" alike, so either one hides the countdown
                // view. A countdown of "5" renders as 倒计时5天.
                if (!TextUtils.isEmpty(countDown))//倒计时
                    helper.setTextColor(R.id.terminal_state_tv, ActivityCompat.getColor(getContext(), R.color.font_green))
                            .setGone(R.id.count_down_tv, false)
                            .setText(R.id.count_down_tv, "倒计时" + countDown + "天");
                else helper.setTextColor(R.id.terminal_state_tv, ActivityCompat.getColor(getContext(), R.color.font_green))
                        .setGone(R.id.count_down_tv, true);
                break;
            case "1":
                helper.setTextColor(R.id.terminal_state_tv, ActivityCompat.getColor(getContext(), R.color.font_black))
                        .setGone(R.id.count_down_tv, true);
                break;
            case "2":
            case "3":
                helper.setTextColor(R.id.terminal_state_tv, ActivityCompat.getColor(getContext(), R.color.font_red))
                        .setGone(R.id.count_down_tv, true);
                break;
            // Any other code leaves the status color and the countdown view as they were. A
            // recycled row then keeps whatever its layout or its previous binding set.
            default:
                break;
        }
    }
}
