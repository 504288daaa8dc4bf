/*
 * Binds ElectronSignActivity's views and click handling to a layout root. The constructor looks up
 * each required view by id and assigns it to the activity's fields. Clicks on the clear, submit
 * and protocol views go to onViewClicked through debouncing listeners, and those views are kept so
 * unbind can detach them. unbind clears the fields and listeners, then the base bindings, and a
 * second call throws.
 */
package com.gallatix.easyagent.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;
import com.gallatix.easyagent.common.widget.HandSignView;

public class ElectronSignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ElectronSignActivity target;

  private View cleanBtnView;

  private View submitBtnView;

  private View protocolWordTvView;

  public ElectronSignActivity_ViewBinding(ElectronSignActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronSignActivity_ViewBinding(final ElectronSignActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails, naming this description, if the id is not in the layout.
    target.handSignView = Utils.findRequiredViewAsType(source, R.id.hand_sign_view, "field 'handSignView'", HandSignView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clean_btn, "field 'cleanBtn' and method 'onViewClicked'");
    target.cleanBtn = Utils.castView(view, R.id.clean_btn, "field 'cleanBtn'", Button.class);
    cleanBtnView = view;
    // All three listeners forward to the same onViewClicked, which branches on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_word_tv, "field 'protocolWordTv' and method 'onViewClicked'");
    target.protocolWordTv = Utils.castView(view, R.id.protocol_word_tv, "field 'protocolWordTv'", TextView.class);
    protocolWordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronSignActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handSignView = null;
    target.cleanBtn = null;
    target.submitBtn = null;
    target.protocolWordTv = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    protocolWordTvView.setOnClickListener(null);
    protocolWordTvView = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
