/*
 * Butter Knife binding for TemplateInfoActivity: it looks up the tab layout, pager and save button
 * in the given root view, assigns them to the activity's fields and routes save clicks to
 * onViewClicked. unbind clears these fields and the listener and may run only once; a second call
 * throws IllegalStateException.
 */
package com.gallatix.easyagent.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;

public class TemplateInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TemplateInfoActivity target;

  private View saveTvClickView;

  public TemplateInfoActivity_ViewBinding(TemplateInfoActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TemplateInfoActivity_ViewBinding(final TemplateInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.templateInfoTab = Utils.findRequiredViewAsType(source, R.id.template_info_tab, "field 'templateInfoTab'", TabLayout.class);
    target.templateInfoVp = Utils.findRequiredViewAsType(source, R.id.template_info_vp, "field 'templateInfoVp'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    // Kept so that unbind can detach the click listener.
    saveTvClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run checkValue
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TemplateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateInfoTab = null;
    target.templateInfoVp = null;
    target.saveTv = null;

    saveTvClickView.setOnClickListener(null);
    saveTvClickView = null;

    super.unbind();
  }
}
