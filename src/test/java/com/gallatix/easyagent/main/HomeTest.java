/*
 * Tests the home tab of MainActivity after logging in to the test backend. openHome waits for both
 * the five-item menu grid and the notice popup, so each test starts once the home data and the
 * announcement have arrived. One test covers the menu's targets and titles, the day and month
 * banners, and the notice strip that a pull-to-refresh brings back. The other covers when the
 * popup appears, the scrolling notice line, the detail screen and the two-tab notice list.
 */
package com.gallatix.easyagent.main;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.account.activity.AccountManageActivity;
import com.gallatix.easyagent.agent.activity.AgentManageActivity;
import com.gallatix.easyagent.business.activity.BusinessQueryActivity;
import com.gallatix.easyagent.common.bean.HomeDataInfo;
import com.gallatix.easyagent.common.bean.NoticeInfo;
import com.gallatix.easyagent.main.activity.MainActivity;
import com.gallatix.easyagent.main.activity.NoticeDetailActivity;
import com.gallatix.easyagent.main.activity.NoticeListActivity;
import com.gallatix.easyagent.main.fragment.HomeFragment;
import com.gallatix.easyagent.main.fragment.NoticeDialogFragment;
import com.gallatix.easyagent.terminal.activity.TerminalManageActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends LoggedInTest {
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void openHome() throws Exception {
        logIn("admin", "admin1234");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        RecyclerView grid = main.findViewById(R.id.home_rv);
        await(() -> grid.getAdapter().getItemCount() == 5 && popup() != null);
    }

    private DialogFragment popup() {
        // Returns null once the popup has been removed, which the tests use to wait for it to
        // close.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(NoticeDialogFragment.TAG);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensScreensByPositionWithTitleBannersShowFiguresStripHidesUntilRefresh() {
        tap(popup().getView().findViewById(R.id.close_iv));
        RecyclerView grid = main.findViewById(R.id.home_rv);
        Class<?>[] screens = {AgentManageActivity.class, TerminalManageActivity.class, AccountManageActivity.class, BusinessQueryActivity.class};
        String[] titles = {"服务商管理", "终端管理", "账户管理", "交易查询"};
        Intent started = null;
        // The first four grid positions map in order to these screens, and each intent carries its
        // title as the title extra. Only the last intent is started, to see the title bar show the
        // title passed to it.
        for (int i = 0; i < 4; i++) {
            tap(grid.findViewHolderForAdapterPosition(i).itemView);
            started = awaitStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(titles[i], started.getStringExtra("title"));
        }
        BusinessQueryActivity query = start(started);
        assertEquals("交易查询", query.titleBar.getTitle().toString());

        View day = main.findViewById(R.id.day_banner_view);
        // The wait ends once the day banner's layout holding the figures exists.
        await(() -> day.findViewById(R.id.business_number_tv) != null);
        // These are the titles and the transaction figure shown for today, and the month banner is
        // checked by its title alone.
        String[] shown = {"今日数据", "分润(元)", "激活(台)", "返现(元)", "交易(元)", "14170.37"};
        int[] views = {R.id.banner_title_tv, R.id.profit_title_tv, R.id.active_title_tv, R.id.return_money_title_tv, R.id.business_title_tv, R.id.business_number_tv};
        for (int i = 0; i < views.length; i++) assertEquals(shown[i], text(day, views[i]));
        assertEquals("本月数据", text(main.findViewById(R.id.month_banner_view), R.id.banner_title_tv));

        View strip = main.findViewById(R.id.home_notice_rlt);
        // Closing the strip sets it to GONE, and the refresh of the home data below shows it
        // again.
        tap(main.findViewById(R.id.red_cancel_iv));
        assertEquals(View.GONE, strip.getVisibility());
        View refresh = main.findViewById(R.id.home_srlt);
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 200, 300, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // This is a hand-made drag at x 100: down at y 100, moves to 200 and 300, and up at 400.
        // The events are 20 ms apart (at t, t+20, t+40 and t+60), which the refresh layout takes
        // as a pull-down.
        for (int i = 0; i < 4; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        await(() -> strip.getVisibility() == View.VISIBLE);
    }

    @Test
    public void popupOnlyForAnnounceWay2MarqueeAndListOpenDetails() {
        DialogFragment dialog = popup();
        // The backend's announcement opens the popup with its title at start-up.
        assertEquals("关于调整提现服务费的公告", text(dialog.getView(), R.id.notice_title_tv));
        tap(dialog.getView().findViewById(R.id.close_iv));
        await(() -> popup() == null);
        // announceWay '1' is a plain notice: it goes to the scrolling line but must not reopen the
        // popup, which the assertNull below checks.
        home.getHomeData(new Gson().fromJson("{announcementData:{title:'普通公告',announceWay:'1'}}", HomeDataInfo.class));
        // A reply without an announcement before the strip starts (100 ms) leaves it the title read.
        home.getHomeData(new HomeDataInfo());
        MarqueeView marquee = main.findViewById(R.id.marquee_view);
        // Runs the 100 ms before the scrolling line starts, so its first child then holds the
        // title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> marquee.getChildCount() > 0 && ((TextView) marquee.getChildAt(0)).getText().toString().startsWith("普通"));
        assertNull(popup());

        // announceWay '2' both opens the popup and feeds the line, and the same 100 ms idle lets
        // the line pick it up.
        home.getHomeData(new Gson().fromJson("{announcementData:{title:'首页公告',content:'内容',pushTime:'2024-01-02 08:00:00',announceWay:'2'}}", HomeDataInfo.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> popup() != null && ((TextView) marquee.getChildAt(0)).getText().toString().startsWith("首页"));
        // Tapping the line's first item opens the detail screen, which shows the announcement's
        // title, time and content as sent.
        tap(marquee.getChildAt(0));
        View detail = ((NoticeDetailActivity) start(awaitStarted())).getWindow().getDecorView();
        assertEquals("首页公告", text(detail, R.id.notice_title_tv));
        assertEquals("2024-01-02 08:00:00", text(detail, R.id.notice_date_tv));
        assertEquals("内容", text(detail, R.id.notice_content_tv));

        tap(rightOf((TitleBar) home.getView().findViewById(R.id.title_bar)));
        Intent listIntent = awaitStarted();
        assertEquals(NoticeListActivity.class.getName(), listIntent.getComponent().getClassName());
        NoticeListActivity list = start(listIntent);
        TabLayout tabs = list.findViewById(R.id.notice_type_tab);
        assertEquals("系统消息", tabs.getTabAt(0).getText().toString());
        assertEquals("官方公告", tabs.getTabAt(1).getText().toString());
        // The system tab's rows show the short title, and the official tab's rows hide it, as the
        // row at position 1 below shows.
        RecyclerView sys = awaitRows(list, 0);
        View row = sys.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统维护通知", text(row, R.id.notice_title_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.notice_short_title_tv).getVisibility());
        ((ViewPager2) list.findViewById(R.id.notice_list_vp)).setCurrentItem(1, false);
        // The pager was moved to the official tab above without smooth scrolling, so its page is
        // created straight away and its list can be awaited.
        RecyclerView official = awaitRows(list, 1);
        row = official.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("新款终端上线公告", text(row, R.id.notice_title_tv));
        assertEquals(View.GONE, row.findViewById(R.id.notice_short_title_tv).getVisibility());
        tap(row);
        // The tapped row hands its NoticeInfo to the next screen as the serializable extra
        // modelInfo.
        NoticeInfo opened = (NoticeInfo) awaitStarted().getSerializableExtra("modelInfo");
        assertEquals("星河S3终端已上线,欢迎申领。", opened.getContent());
    }

    /** The list of the notice tab at a position, once it shows three rows. */
    private static RecyclerView awaitRows(NoticeListActivity list, int position) {
        RecyclerView[] rv = new RecyclerView[1];
        await(() -> {
            // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id,
            // which is the position by default.
            Fragment f = list.getSupportFragmentManager().findFragmentByTag("f" + position);
            rv[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.notice_list_rv);
            // The value stays null until the page's fragment and view exist. The wait also needs
            // row 1 laid out, since callers read that holder.
            return rv[0] != null && rv[0].getAdapter().getItemCount() == 3 && rv[0].findViewHolderForAdapterPosition(1) != null;
        });
        return rv[0];
    }
}
