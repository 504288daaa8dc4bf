/*
 * Renders the top-level template name rows of the tree adapter and rotates an arrow to show
 * whether each node is expanded. A click toggles expansion through the parent adapter with payload
 * 110. The payload-aware convert then animates the arrow instead of rebinding the whole row. Full
 * binds set the rotation instantly, so recycled rows match their node's state.
 */
package com.gallatix.easyagent.my.adapter;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.TemplateNameNode;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TemplateNameProvider extends BaseNodeProvider {


    @Override
    public int getItemViewType() {
        return NewTemplateListAdapter.NODE_ONE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_name_node_item_view;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        if (data != null) {
            // The cast relies on only TemplateNameNode items reaching this provider, which
            // getItemType's NODE_ONE mapping arranges.
            TemplateNameNode entity = (TemplateNameNode) data;
            helper.setText(R.id.template_name_tv, entity.getTemplateName());
        }

        // Full binds skip the animation, so a recycled row jumps straight to its node's angle.
        setArrowSpin(helper, data, false);

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data, @NotNull List<?> payloads) {
        // payload 110 marks an expand/collapse toggle
        for (Object payload : payloads) {
            // Any other payload is ignored, so a partial update without 110 leaves the row
            // unchanged.
            if (payload instanceof Integer && (int) payload == 110) {
                setArrowSpin(helper, data, true);
            }
        }
    }


    /**
     * Collapsed maps to 0 degrees and expanded to 90, with isExpanded read at bind time; animated
     * changes run for 200 ms with deceleration.
     */
    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean animate) {
        TemplateNameNode entity = (TemplateNameNode) data;
        ImageView imageView = helper.getView(R.id.iv);
        if (!entity.isExpanded()) {
            if (animate) {
                ViewCompat.animate(imageView)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(0f)
                        .start();
            } else {
                imageView.setRotation(0f);
            }
        } else {
            if (animate) {
                ViewCompat.animate(imageView)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(90f)
                        .start();
            } else {
                imageView.setRotation(90f);
            }
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // Passing 110 as the payload routes the refresh to the animated arrow path in the payload
        // convert instead of a full rebind.
        getAdapter().expandOrCollapse(position, true, true, 110);
    }


}
