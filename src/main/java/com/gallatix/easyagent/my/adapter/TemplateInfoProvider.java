/*
 * Renders a template's detail node as a nested list of option rows inside the tree adapter. Each
 * bind builds a fresh CommonTemplateShowAdapter for the node's items. It also switches between a
 * selection arrow and an action area based on the node's select flag. Clicks on nodes that are not
 * in select mode report the template id to the listener supplied by NewTemplateListAdapter.
 */
package com.gallatix.easyagent.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.TemplateInfoNode;

import org.jetbrains.annotations.NotNull;

public class TemplateInfoProvider extends BaseNodeProvider {

    /**
     * May be null, in which case onClick ignores clicks.
     */
    private NewTemplateListAdapter.OnSecondItemNodeClickListener onSecondItemNodeClickListener;

    public TemplateInfoProvider(NewTemplateListAdapter.OnSecondItemNodeClickListener onSecondItemNodeClickListener) {
        this.onSecondItemNodeClickListener = onSecondItemNodeClickListener;
    }

    @Override
    public int getItemViewType() {
        return NewTemplateListAdapter.NODE_TWO;
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_info_node_item_view;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        RecyclerView templateInfoRv = helper.getView(R.id.template_info_rv);
        ImageView arrowIv = helper.getView(R.id.select_arrow_iv);
        RelativeLayout actionRlt = helper.getView(R.id.action_rlt);

        // Passes touches on the nested list to the row view and returns its result, so the nested
        // list handles an event only when the row does not consume it.
        templateInfoRv.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));

        if (data != null) {

            // A new layout manager and adapter are created on every bind, so a recycled row never
            // keeps another node's items.
            templateInfoRv.setLayoutManager(new LinearLayoutManager(getContext()));

            if (data instanceof TemplateInfoNode) {
                TemplateInfoNode infoNode = (TemplateInfoNode) data;

                // In select mode the arrow shows and reflects isSelected while the actions are
                // hidden; otherwise the arrow is hidden and the actions are shown.
                if (infoNode.isSelect()) {
                    arrowIv.setVisibility(View.VISIBLE);
                    arrowIv.setSelected(infoNode.isSelected());
                    actionRlt.setVisibility(View.GONE);
                } else {
                    arrowIv.setVisibility(View.GONE);
                    actionRlt.setVisibility(View.VISIBLE);
                }

                CommonTemplateShowAdapter showAdapter = new CommonTemplateShowAdapter(infoNode.getListItemInfos());
                templateInfoRv.setAdapter(showAdapter);
            }
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        LogUtils.i(view.getId() + "---position---" + position);

        if (onSecondItemNodeClickListener != null) {
            if (data instanceof TemplateInfoNode) {
                TemplateInfoNode infoNode = (TemplateInfoNode) data;
                // Nodes in select mode report nothing; only other nodes pass their template id to
                // the listener.
                if (infoNode.isSelect()) return;
                onSecondItemNodeClickListener.onSecondItemNode(infoNode.getTemplateId());
            }
        }
    }
}
