/*
 * Binds SimpleTemplateInfoActivity's confirm_btn view to its confirmBtn field and routes clicks
 * through a DebouncingOnClickListener to onViewClicked. unbind clears the field and the listener,
 * and it throws if the bindings are already cleared, so it can be called only once.
 */
package com.gallatix.easyagent.my.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;

public class SimpleTemplateInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SimpleTemplateInfoActivity target;

    private View confirmBtnView;

    @UiThread
    public SimpleTemplateInfoActivity_ViewBinding(SimpleTemplateInfoActivity target) {
        // Uses the window's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimpleTemplateInfoActivity_ViewBinding(final SimpleTemplateInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SimpleTemplateInfoActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmBtn = null;

        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;

        super.unbind();
    }
}
