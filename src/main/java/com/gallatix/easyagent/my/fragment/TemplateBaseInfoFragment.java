/*
 * Shows the fragment_template_base_info layout and nothing more: the view setup, data loading and
 * listener hooks are all empty, so any content comes from the layout itself.
 */
package com.gallatix.easyagent.my.fragment;

import android.os.Bundle;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseFragment;

public class TemplateBaseInfoFragment extends BaseFragment {

    public TemplateBaseInfoFragment() {
    }

    /**
     * Attaches the given bundle as arguments, although nothing in this class reads them.
     */
    public static TemplateBaseInfoFragment newInstance(Bundle bundle) {
        TemplateBaseInfoFragment fragment = new TemplateBaseInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_template_base_info;

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
