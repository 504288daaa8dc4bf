/*
 * Shows notices in two tabs, linking a TabLayout to a ViewPager2 whose pages come from
 * NoticeVpAdapter.
 */
package com.gallatix.easyagent.main.activity;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.main.adapter.NoticeVpAdapter;

public class NoticeListActivity extends BaseActivity {
    @BindView(R.id.notice_type_tab)
    TabLayout noticeTypeTab;
    @BindView(R.id.notice_list_vp)
    ViewPager2 noticeListVp;

    /**
     * One title per tab, indexed by page position; the adapter must not report more pages than
     * there are titles, or titles[position] goes out of bounds.
     */
    private String[] titles = { "系统消息", "官方公告"};
    private NoticeVpAdapter noticeVpAdapter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView() {
        noticeVpAdapter = new NoticeVpAdapter(this);
        noticeListVp.setAdapter(noticeVpAdapter);
        // attach() makes the mediator create one tab per adapter page and keep tab and page
        // selection in step.
        new TabLayoutMediator(noticeTypeTab, noticeListVp,
                (tab, position) -> tab.setText(titles[position])
        ).attach();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
