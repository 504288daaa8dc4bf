/*
 * Binds a NoticeDialogFragment to its close icon and its notice title and content views. The close
 * icon and the title both route clicks to onViewClicked, while the content view is only assigned.
 * unbind clears the fields and listeners once and throws if called again.
 */
package com.gallatix.easyagent.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;

public class NoticeDialogFragment_ViewBinding implements Unbinder {
  private NoticeDialogFragment target;

  private View view2131296477;

  private View view2131296478;

  public NoticeDialogFragment_ViewBinding(final NoticeDialogFragment target, View source) {
    this.target = target;

    View view;
    // Both clickable views share one handler, so onViewClicked has to distinguish them by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_title_tv, "field 'noticeTitleTv' and method 'onViewClicked'");
    target.noticeTitleTv = Utils.castView(view, R.id.notice_title_tv, "field 'noticeTitleTv'", TextView.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeContentTv = Utils.findRequiredViewAsType(source, R.id.notice_content_tv, "field 'noticeContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.noticeTitleTv = null;
    target.noticeContentTv = null;

    // Listeners are removed through the references kept here, since the fragment's fields are
    // already null at this point.
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
