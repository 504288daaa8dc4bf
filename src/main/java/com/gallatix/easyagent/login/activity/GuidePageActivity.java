/*
 * Shows a swipeable guide of three local images behind a transparent status bar. Tapping the enter
 * view opens the login screen, closes the guide, and stores false under "isFirst" in shared
 * preferences.
 */
package com.gallatix.easyagent.login.activity;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;

public class GuidePageActivity extends BaseActivity {

    @Override
    protected void initView() {
        // The status bar is made transparent with dark icons, so the guide images can fill the
        // screen behind it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();

        BGABanner mGuideBanner = (BGABanner) findViewById(R.id.guide_page_banner);
        // BGALocalImageSize sets the maximum decode size to 1080x1920 and the minimum to 320x640
        // for the local images. The pages appear in the order listed: one, two, four.
        mGuideBanner.setData(new BGALocalImageSize(1080, 1920, 320f, 640f),
                ImageView.ScaleType.CENTER,
                R.mipmap.guide_page_one,
                R.mipmap.guide_page_two,
                R.mipmap.guide_page_four);
        // Passing 0 as the skip-view id means no skip view is looked up. Only a click on the enter
        // view reaches the delegate.
        mGuideBanner.setEnterSkipViewIdAndDelegate(R.id.immediate_experience_iv,
                0,
                new BGABanner.GuideDelegate() {
                    @Override
                    public void onClickEnterOrSkip() {
                        // Finishing removes the guide from the back stack. The preference write
                        // after it still runs, because finish only schedules destruction and does
                        // not stop this method.
                        skipActivity(LoginActivity.class);
                        finish();
                        SPUtils.getInstance().put("isFirst", false);
                    }
                });
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
