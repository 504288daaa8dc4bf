/*
 * Binds NoticeListActivity's tab layout and pager fields to their views, and clears them when
 * unbound.
 */
package com.gallatix.easyagent.main.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;

public class NoticeListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NoticeListActivity target;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    // The root for the lookups is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw with the field name.
    target.noticeTypeTab = Utils.findRequiredViewAsType(source, R.id.notice_type_tab, "field 'noticeTypeTab'", TabLayout.class);
    target.noticeListVp = Utils.findRequiredViewAsType(source, R.id.notice_list_vp, "field 'noticeListVp'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    NoticeListActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTypeTab = null;
    target.noticeListVp = null;

    super.unbind();
  }
}
