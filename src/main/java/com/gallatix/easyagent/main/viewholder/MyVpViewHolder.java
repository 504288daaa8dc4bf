/*
 * Fills one banner page. The layout from getLayoutId holds a title and four title/number TextView
 * pairs. onBind binds those fields to the page's view, then copies the group's title and the names
 * and values of its first four menu entries into them.
 */
package com.gallatix.easyagent.main.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.commonbean.AppBlockDataInfo;
import com.gallatix.easyagent.common.bean.commonbean.GroupBlockDataInfo;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.List;

/**
 *功能：banner的自定义viewHolder类，该类用于处理banner中的item内容
 */
public class MyVpViewHolder implements ViewHolder<GroupBlockDataInfo> {

    @BindView(R.id.banner_title_tv)
    TextView bannerTitleTv;
    @BindView(R.id.profit_title_tv)
    TextView profitTitleTv;
    @BindView(R.id.profit_number_tv)
    TextView profitNumberTv;
    @BindView(R.id.active_title_tv)
    TextView activeTitleTv;
    @BindView(R.id.active_number_tv)
    TextView activeNumberTv;
    @BindView(R.id.return_money_title_tv)
    TextView returnMoneyTitleTv;
    @BindView(R.id.return_money_number_tv)
    TextView returnMoneyNumberTv;
    @BindView(R.id.business_title_tv)
    TextView businessTitleTv;
    @BindView(R.id.business_number_tv)
    TextView businessNumberTv;

    @Override
    public int getLayoutId() {
        return R.layout.banner_item_view;
    }

    /**通过bind绑定控件*/
   @Override
    public void onBind(View itemView, GroupBlockDataInfo data, int position, int size) {
        // Binds the annotated fields to this itemView on every call, so the fields always point at
        // the page currently being filled.
        ButterKnife.bind(this, itemView);
        // A null data object leaves the page's text as it was.
        if(data!= null){
            //显示title
            bannerTitleTv.setText(data.getTitle());
            List<AppBlockDataInfo> dataList = data.getAppMenuList();
            // Entries are read by fixed position: 0 is profit, 1 active, 2 return money and 3
            // business. A list with fewer than four entries throws IndexOutOfBoundsException at
            // the first missing index.
            if(dataList!= null){
                AppBlockDataInfo profitData = dataList.get(0);
                // A null entry skips only its own pair of TextViews; the other entries are still
                // shown.
                if(profitData!= null){
                    profitTitleTv.setText(profitData.getBlockName());
                    profitNumberTv.setText(profitData.getValue());
                }
                AppBlockDataInfo activeData = dataList.get(1);
                if(activeData!= null) {
                    activeTitleTv.setText(activeData.getBlockName());
                    activeNumberTv.setText(activeData.getValue());
                }
                AppBlockDataInfo returnMoneyData = dataList.get(2);
                if(returnMoneyData!= null) {
                    returnMoneyTitleTv.setText(returnMoneyData.getBlockName());
                    returnMoneyNumberTv.setText(returnMoneyData.getValue());
                }
                AppBlockDataInfo businessData = dataList.get(3);
                if(businessData!= null) {
                    businessTitleTv.setText(businessData.getBlockName());
                    businessNumberTv.setText(businessData.getValue());
                }
            }
        }
    }

}
