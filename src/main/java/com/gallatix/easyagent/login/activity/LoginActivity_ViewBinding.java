/*
 * Binds LoginActivity's view fields and click handler to the inflated layout in ButterKnife's
 * pattern. The constructor looks up each required view by id, casts it, stores it in the activity
 * and sends clicks from the three clickable views to onViewClicked through debouncing listeners.
 * unbind clears all of this and may be called only once.
 */
package com.gallatix.easyagent.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View loginBtnView;

  private View changeIpView;

  private View forgetPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The error
    // message names the field.
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    // The view is also kept here so that unbind can remove its listener after the activity's field
    // has been set to null.
    loginBtnView = view;
    // All three listeners call the same onViewClicked, which branches on the id of the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_ip_tv, "field 'changeIpTv' and method 'onViewClicked'");
    target.changeIpTv = Utils.castView(view, R.id.change_ip_tv, "field 'changeIpTv'", TextView.class);
    changeIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'onViewClicked'");
    target.forgetPasswordTv = Utils.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEt = null;
    target.loginBtn = null;
    target.changeIpTv = null;
    target.forgetPasswordTv = null;
    target.userNameEt = null;

    // Removing the listeners drops their references to the activity, so a view that outlives the
    // activity does not keep it alive.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    changeIpView.setOnClickListener(null);
    changeIpView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;

    super.unbind();
  }
}
