/*
 * Lists templates by name. In selection mode it shows a red hook icon on the row whose id equals
 * the selected id and hides the icon on every other row. Outside selection mode the icon view is
 * left as the layout defines it.
 */
package com.gallatix.easyagent.terminal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;

import java.util.List;

/**
 * Title: EasyAgent
 * <p>
 * Description: 选择模板适配器
 * </p>
 */
public class TemplateListAdapter extends BaseQuickAdapter<TemplateBaseInfo, BaseViewHolder> {
    private final boolean isSelected;//是否是选择界面
    private String selectedId = "";//选中的模板id

    public TemplateListAdapter(List<TemplateBaseInfo> list, boolean isSelected, String selectedId) {
        super(R.layout.select_list_item_view, list);
        this.isSelected = isSelected;
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateBaseInfo item) {
        helper.setText(R.id.select_name_tv, item.getTmpltName());//模板名称
        if (isSelected) {//如果是选择界面，则展示选中模板
            // selectedId is the receiver of equals, so in selection mode a null passed to the
            // constructor throws here. A null template id only fails the match.
            if (selectedId.equals(item.getTmpltId())) {//如果该item是当前选中的模板
                helper.setGone(R.id.right_arrows_iv, false);
                helper.setImageResource(R.id.right_arrows_iv, R.mipmap.select_hook_red_icon);
            } else {
                helper.setGone(R.id.right_arrows_iv, true);
            }
        }
    }
}
