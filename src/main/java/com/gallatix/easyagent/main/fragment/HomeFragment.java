/*
 * Drives the home tab. It builds a HomePresenter, asks for user info once during view setup, and
 * requests home data from initData and on every pull-to-refresh, then renders the response. The
 * four-column menu grid is backed by a list the fragment refills in place, and three footer
 * banners show the day, week and month groups. The latest announcement is kept in noticeInfo for
 * the marquee click, and the refresh spinner is stopped in hideProgressDialog. Marquee flipping
 * follows onStart and onStop, and the presenter's subscriptions end in onDestroy.
 */
package com.gallatix.easyagent.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.account.activity.AccountManageActivity;
import com.gallatix.easyagent.agent.activity.AgentManageActivity;
import com.gallatix.easyagent.business.activity.BusinessQueryActivity;
import com.gallatix.easyagent.common.base.BaseFragment;
import com.gallatix.easyagent.common.bean.HomeDataInfo;
import com.gallatix.easyagent.common.bean.NoticeInfo;
import com.gallatix.easyagent.common.bean.UserInfo;
import com.gallatix.easyagent.common.bean.commonbean.AppBlockDataInfo;
import com.gallatix.easyagent.common.bean.commonbean.GroupBlockDataInfo;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.main.activity.NoticeDetailActivity;
import com.gallatix.easyagent.main.activity.NoticeListActivity;
import com.gallatix.easyagent.main.adapter.HomeAdapter;
import com.gallatix.easyagent.main.contract.HomeContract;
import com.gallatix.easyagent.main.model.HomeModelImpl;
import com.gallatix.easyagent.main.presenter.HomePresenter;
import com.gallatix.easyagent.main.viewholder.MyVpViewHolder;
import com.gallatix.easyagent.terminal.activity.TerminalManageActivity;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeContract.View {
    public static final String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_srlt)
    SmartRefreshLayout homeSrlt;
    @BindView(R.id.notice_iv)
    ImageView noticeIv;
    @BindView(R.id.marquee_view)
    MarqueeView marqueeView;
    @BindView(R.id.red_cancel_iv)
    ImageView redCancelIv;
    @BindView(R.id.home_notice_rlt)
    RelativeLayout homeNoticeRlt;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Shares appBlockDataInfos by reference. getHomeData refills that same list and notifies the
     * adapter, so the list object must never be reassigned.
     */
    private HomeAdapter homeAdapter;

    private ArrayList<AppBlockDataInfo> appBlockDataInfos;

    /**
     * Inflated once in initView and added as the adapter's footer, so the three banners scroll
     * below the menu grid.
     */
    private View footerView;
    private BannerViewPager<GroupBlockDataInfo, MyVpViewHolder> dayBannerView;
    private BannerViewPager<GroupBlockDataInfo, MyVpViewHolder> weekBannerView;
    private BannerViewPager<GroupBlockDataInfo, MyVpViewHolder> monthBannerView;

    private HomePresenter homePresenter;

    /**
     * Latest announcement from getHomeData, or null when the last response had none; the marquee
     * click reads it.
     */
    private NoticeInfo noticeInfo;

    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Built here rather than in initData, because initData and the refresh listener both call
        // it. User info is therefore fetched once per view creation, not on each refresh.
        homePresenter = new HomePresenter(HomeModelImpl.getInstance(), this);
        homePresenter.getUserInfo();

        appBlockDataInfos = new ArrayList<>();
        homeAdapter = new HomeAdapter(appBlockDataInfos);
        // Four columns: a menu of 6 items lays out as a row of 4 and a row of 2, with the footer
        // below.
        homeRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        homeRv.setAdapter(homeAdapter);

        // Inflated with a null parent; the adapter attaches it when addFooterView runs at the end
        // of this method.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_footer_view, null);

        dayBannerView = footerView.findViewById(R.id.day_banner_view);
        weekBannerView = footerView.findViewById(R.id.week_banner_view);
        monthBannerView = footerView.findViewById(R.id.month_banner_view);

        // Auto-play is off, so pages change only when swiped. The day and week banners share this
        // setup, including a 20 dp reveal width.
        dayBannerView.setIndicatorVisibility(View.VISIBLE)
                .setInterval(5000)
                .setAutoPlay(false)
                .setRevealWidth(BannerUtils.dp2px(20))
                .setHolderCreator(MyVpViewHolder::new)
                .setPageTransformerStyle(4)
                .setPageStyle(8);

        weekBannerView.setIndicatorVisibility(View.VISIBLE)
                .setInterval(5000)
                .setAutoPlay(false)
                .setRevealWidth(BannerUtils.dp2px(20))
                .setHolderCreator(MyVpViewHolder::new)
                .setPageTransformerStyle(4)
                .setPageStyle(8);

        // The month banner differs from the other two only in its 30 dp reveal width and
        // transformer style 8.
        monthBannerView.setIndicatorVisibility(View.VISIBLE)
                .setInterval(5000)
                .setAutoPlay(false)
                .setRevealWidth(BannerUtils.dp2px(30))
                .setHolderCreator(MyVpViewHolder::new)
                .setPageTransformerStyle(8)
                .setPageStyle(8);

        homeAdapter.addFooterView(footerView);
    }

    @Override
    protected void initListener() {
        // The clicked position and text are ignored: any marquee item opens the single
        // announcement held in noticeInfo, and nothing opens when it is null.
        marqueeView.setOnItemClickListener((position, textView) -> {
            if (SUtils.isFastClick()) {
                return;
            }
            if (noticeInfo != null) {
                Bundle bundle = new Bundle();
                if (noticeInfo != null) {
                    bundle.putSerializable("modelInfo", noticeInfo);
                }
                skipActivity(getActivity(), NoticeDetailActivity.class, bundle);
            }
        });
        // Only the right action responds, opening the notice list; left and title clicks do
        // nothing.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                if (SUtils.isFastClick()) {
                    return;
                }
                skipActivity(getActivity(), NoticeListActivity.class);
            }
        });
        // Destinations are chosen by position, not by block name, so the order of the first
        // group's app menu decides which screen each cell opens. For example, cell 2 opens
        // AccountManageActivity with its block name as "title"; positions 4 and above do nothing.
        homeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (SUtils.isFastClick()) {
                return;
            }
            AppBlockDataInfo appBlockDataInfo = homeAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("title", appBlockDataInfo.getBlockName());
            switch (position) {
                case 0:
                    skipActivity(getActivity(), AgentManageActivity.class, bundle);
                    break;
                case 1:
                    skipActivity(getActivity(), TerminalManageActivity.class, bundle);
                    break;
                case 2:
                    skipActivity(getActivity(), AccountManageActivity.class, bundle);
                    break;
                case 3:
                    skipActivity(getActivity(), BusinessQueryActivity.class, bundle);
                    break;
            }
        });
        // A pull runs the same request as the first load. The spinner keeps going until
        // hideProgressDialog calls finishRefresh.
        homeSrlt.setOnRefreshListener(refreshLayout -> {
            initData();
        });
    }

    @Override
    protected void initData() {
        homePresenter.getHomeData();
    }

    /**
     * Clicks on the marquee and the notice icon fall through with no action here, since marquee
     * item clicks are handled in initListener. The close icon hides the notice bar until the next
     * response with an announcement shows it again.
     */
    @OnClick({R.id.marquee_view, R.id.notice_iv, R.id.red_cancel_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.marquee_view:
                break;
            case R.id.notice_iv:
                break;
            case R.id.red_cancel_iv:
                homeNoticeRlt.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void getHomeData(HomeDataInfo homeDataInfo) {
        if (homeDataInfo != null) {
            // Overwritten on every response, even with null, so the marquee click always refers to
            // the newest announcement.
            noticeInfo = homeDataInfo.getAnnouncementData();
            if (noticeInfo != null) {
                // Announce way "2" also pops up a NoticeDialogFragment with the same notice; every
                // announcement, with or without the dialog, goes to the marquee bar.
                if ("2".equals(noticeInfo.getAnnounceWay())) {
                    Bundle args = new Bundle();
                    args.putSerializable("modelInfo", noticeInfo);
                    NoticeDialogFragment dialogFragment = NoticeDialogFragment.newInstance(args);
                    dialogFragment.show(getFragmentManager(), NoticeDialogFragment.TAG);
                }
                // Re-shows the bar even if the user closed it earlier with red_cancel_iv.
                homeNoticeRlt.setVisibility(View.VISIBLE);
                // Delayed by 100 ms. The title and the view are read now, as a newer response may
                // clear noticeInfo in that gap (one with an announcement posts its own title), and a
                // view destroyed meanwhile is unbound.
                String title = noticeInfo.getTitle();
                MarqueeView marquee = marqueeView;
                marquee.postDelayed(() -> marquee.startWithText(title), 100);
            }
            List<GroupBlockDataInfo> menuGroups = homeDataInfo.getMenuGroups();
            // Only the first group feeds the grid: with two groups of 4 and 3 apps, the grid shows
            // the first group's 4.
            if (menuGroups != null && menuGroups.size() > 0) {
                // Clearing and refilling the shared list keeps the adapter's reference valid, and
                // notifyDataSetChanged then redraws every cell.
                appBlockDataInfos.clear();
                appBlockDataInfos.addAll(menuGroups.get(0).getAppMenuList());
                homeAdapter.notifyDataSetChanged();
            }
            List<GroupBlockDataInfo> dayGroups = homeDataInfo.getDayGroups();
            // Each banner gets its own group list. The three checks are independent, so an empty
            // period leaves the other two banners unaffected.
            if (dayGroups != null && dayGroups.size() > 0) {
                dayBannerView.create(dayGroups);
            }
            List<GroupBlockDataInfo> weekGroups = homeDataInfo.getWeekGroups();
            if (weekGroups != null && weekGroups.size() > 0) {
                weekBannerView.create(weekGroups);
            }
            List<GroupBlockDataInfo> monthGroups = homeDataInfo.getMonthGroups();
            if (monthGroups != null && monthGroups.size() > 0) {
                monthBannerView.create(monthGroups);
            }
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        if (userInfo != null) {
            GlobalData.getInstance().setUserInfo(userInfo);
        }
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        homePresenter = (HomePresenter) presenter;
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
        if (homeSrlt != null) {
            homeSrlt.finishRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (marqueeView != null) {
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homePresenter != null) {
            homePresenter.unSubscribe();
        }
    }
}
