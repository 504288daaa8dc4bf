/*
 * Attaches BaseTerminalScanActivity's four views and routes clicks on both scan icons to its
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view. The two-argument constructor looks up each id under source and fails if a
 * view is missing or has the wrong type. The superclass binding runs first during construction and
 * last during unbind, so this class only handles its own fields.
 */
package com.gallatix.easyagent.terminal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;

public class BaseTerminalScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseTerminalScanActivity target;

  /**
   * Holds the start icon so that unbind can detach its click listener after the activity fields
   * have been nulled.
   */
  private View view7f080298;

  private View view7f08010a;

  @UiThread
  public BaseTerminalScanActivity_ViewBinding(BaseTerminalScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTerminalScanActivity_ViewBinding(final BaseTerminalScanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_scan_iv, "field 'startScanIv' and method 'onViewClicked'");
    target.startScanIv = Utils.castView(view, R.id.start_scan_iv, "field 'startScanIv'", ImageView.class);
    view7f080298 = view;
    // The debouncing listener suppresses a second click that arrives before the first one has been
    // handled, which prevents duplicate permission requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_scan_iv, "field 'endScanIv' and method 'onViewClicked'");
    target.endScanIv = Utils.castView(view, R.id.end_scan_iv, "field 'endScanIv'", ImageView.class);
    view7f08010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startSerialNumberEt = Utils.findRequiredViewAsType(source, R.id.start_serial_number_et, "field 'startSerialNumberEt'", EditText.class);
    target.endSerialNumberEt = Utils.findRequiredViewAsType(source, R.id.end_serial_number_et, "field 'endSerialNumberEt'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseTerminalScanActivity target = this.target;
    // unbind can run only once; a second call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the guard above catches any repeat call.
    this.target = null;

    target.startScanIv = null;
    target.endScanIv = null;
    target.startSerialNumberEt = null;
    target.endSerialNumberEt = null;

    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;

    super.unbind();
  }
}
