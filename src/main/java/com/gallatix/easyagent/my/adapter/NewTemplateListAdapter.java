/*
 * Two-level tree adapter where template name nodes render through TemplateNameProvider and
 * template detail nodes through TemplateInfoProvider. The type constants below match each node
 * class to its provider. The listener passed in is forwarded to the detail provider, which reports
 * clicked template ids through it.
 */
package com.gallatix.easyagent.my.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gallatix.easyagent.common.bean.TemplateInfoNode;
import com.gallatix.easyagent.common.bean.TemplateNameNode;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NewTemplateListAdapter extends BaseNodeAdapter {

    /**
     * Each provider's getItemViewType returns one of these, which is how getItemType's result
     * reaches the right provider.
     */
    static final int NODE_ONE = 1;
    static final int NODE_TWO = 2;

    public NewTemplateListAdapter(OnSecondItemNodeClickListener onSecondItemNodeClickListener) {
        addNodeProvider(new TemplateNameProvider());
        addNodeProvider(new TemplateInfoProvider(onSecondItemNodeClickListener));

    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof TemplateNameNode) {
            return NODE_ONE;
        } else if (node instanceof TemplateInfoNode) {
            return NODE_TWO;
        }
        // Nodes of any other class get -1, which neither registered provider returns.
        return -1;
    }


    public interface OnSecondItemNodeClickListener {
        void onSecondItemNode(String templateId);
    }

}
