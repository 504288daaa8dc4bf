/*
 * Lists a rate template in a RecyclerView as a header row that names the template, followed by
 * rows for field groups. Each group row builds its own nested vertical list of that group's fields
 * through CommonTemplateShowAdapter. The header shows or hides a change-template control according
 * to the page state given at construction.
 */
package com.gallatix.easyagent.agent.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.TemplateGroupInfo;
import com.gallatix.easyagent.common.bean.TemplateGroupMultiEntity;
import com.gallatix.easyagent.my.adapter.CommonTemplateShowAdapter;

import java.util.List;

/**
 * 代理商的费率适配器
 *
 * */
public class AgentRateAdapter extends BaseMultiItemQuickAdapter<TemplateGroupMultiEntity, BaseViewHolder> {

    /**
     * Fixed at construction: 0 hides the change-template control on the header, and any other
     * value shows it.
     */
    private int pageState = 0;

    public AgentRateAdapter(List<TemplateGroupMultiEntity> data, int pageState) {
        super(data);
        this.pageState = pageState;

        addItemType(TemplateGroupMultiEntity.TEMPLATE_ITEM, R.layout.rate_item_view);
        addItemType(TemplateGroupMultiEntity.TEMPLATE_NAME_SECTION, R.layout.agent_rate_template_item_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, TemplateGroupMultiEntity item) {
        switch (item.getItemType()){
            case TemplateGroupMultiEntity.TEMPLATE_ITEM:
                TemplateGroupInfo itemGroupInfo = item.getTemplateGroupInfo();

                // A group row whose entity holds no group data returns before any of its views are
                // written.
                if (itemGroupInfo == null) {
                    return;
                }
                helper.setText(R.id.template_section_tv, itemGroupInfo.getGroupName());

                RecyclerView rateShowRc = helper.getView(R.id.template_show_item_rv);

                // A new layout manager and a new adapter are created on every bind, so the nested
                // list always shows the current item's field list, even in a recycled row.
                rateShowRc.setLayoutManager(new LinearLayoutManager(getContext()));

                CommonTemplateShowAdapter templateShowShowAdapter = new CommonTemplateShowAdapter(itemGroupInfo.getTmpltFieldList());

                rateShowRc.setAdapter(templateShowShowAdapter);

                break;
            case TemplateGroupMultiEntity.TEMPLATE_NAME_SECTION:

                // Both branches set the template name; they differ only in whether
                // change_template_tv is gone.
                if (pageState == 0) {
                    helper.setText(R.id.template_name_tv, item.getTemplateName())
                            .setGone(R.id.change_template_tv, true);
                }else {
                    helper.setText(R.id.template_name_tv, item.getTemplateName())
                            .setGone(R.id.change_template_tv, false);
                }

                break;
            default:
                break;
        }
    }
}
