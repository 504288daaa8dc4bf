/*
 * Binds ServiceSettingActivity's address field and confirm button to its layout in ButterKnife's
 * pattern. It sends confirm clicks through a debouncing listener to onViewClicked, and unbind
 * clears both the fields and the listener.
 */
package com.gallatix.easyagent.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;

public class ServiceSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceSettingActivity target;

  private View confirmBtnView;

  public ServiceSettingActivity_ViewBinding(ServiceSettingActivity target) {
    // Uses the decor view as the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceSettingActivity_ViewBinding(final ServiceSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the address view is missing or is not an EditText.
    target.serviceAddressEt = Utils.findRequiredViewAsType(source, R.id.service_address_et, "field 'serviceAddressEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // Debouncing filters repeated taps, so a double tap does not request the restart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceSettingActivity target = this.target;
    // Guards against a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceAddressEt = null;
    target.confirmBtn = null;

    // Removing the listener drops its reference to the activity.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    super.unbind();
  }
}
