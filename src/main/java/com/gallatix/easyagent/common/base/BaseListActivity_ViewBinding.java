/*
 * Fills BaseListActivity's view fields from a source view, wires up the add button, and clears
 * both again on unbind. Each lookup is required, so a layout missing any of the three ids fails at
 * bind time. Clicks on add_tv reach onViewClicked through a debouncing listener. unbind nulls the
 * fields, detaches the click listener and then lets the parent binding clear its own fields.
 */
package com.gallatix.easyagent.common.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallatix.easyagent.R;

public class BaseListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseListActivity target;

  private View addTvView;

  public BaseListActivity_ViewBinding(BaseListActivity activity) {
    // The window's decor view is the search root, so lookups cover the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public BaseListActivity_ViewBinding(final BaseListActivity target, View source) {
    // The parent binding runs first, so BaseActivity's fields are set before these ones.
    super(target, source);

    this.target = target;

    View view;
    target.baseListRv = Utils.findRequiredViewAsType(source, R.id.base_list_rv, "field 'baseListRv'", RecyclerView.class);
    target.baseListSrlt = Utils.findRequiredViewAsType(source, R.id.base_list_srlt, "field 'baseListSrlt'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseListRv = null;
    target.baseListSrlt = null;
    target.addTv = null;

    addTvView.setOnClickListener(null);
    addTvView = null;

    super.unbind();
  }
}
