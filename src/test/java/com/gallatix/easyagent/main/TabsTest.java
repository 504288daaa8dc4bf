/*
 * Tests MainActivity's bottom navigation after logging in. It covers which fragment each tab
 * shows, that switching and recreation keep one fragment per tab, the image tab's loading dialog
 * and download, and the My tab's rows. shown() picks the single BaseFragment that is visible and
 * attached, asserting there is never more than one. select() switches tabs and flushes fragment
 * transactions before asking.
 */
package com.gallatix.easyagent.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseFragment;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.main.activity.MainActivity;
import com.gallatix.easyagent.main.fragment.HomeFragment;
import com.gallatix.easyagent.main.fragment.MyFragment;
import com.gallatix.easyagent.main.fragment.ShowImageFragment;
import com.gallatix.easyagent.my.activity.CardManageActivity;
import com.gallatix.easyagent.my.activity.FriendInviteActivity;
import com.gallatix.easyagent.my.activity.IntentionAgentActivity;
import com.gallatix.easyagent.my.activity.MoreSettingActivity;
import com.gallatix.easyagent.my.activity.TemplateInfoActivity;
import com.gallatix.easyagent.my.activity.TerminalApplyActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TabsTest extends LoggedInTest {
    private MainActivity main;
    private BottomNavigationView tabs;

    @Before
    public void openMain() throws Exception {
        logIn("admin", "admin1234");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = main.findViewById(R.id.bottom_navigation);
    }

    private Fragment shown() {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A fragment counts as shown when it is not hidden and its view sits in a parent, and
            // a hidden or detached tab fails one of these checks.
            if (f instanceof BaseFragment && !f.isHidden() && f.getView() != null && f.getView().getParent() != null) {
                // Two candidates would mean two tabs displayed at once.
                assertTrue("one tab at a time", visible == null);
                visible = f;
            }
        }
        return visible;
    }

    private Fragment select(int item) {
        tabs.setSelectedItemId(item);
        // Runs the switch's fragment transactions now, so shown() sees the new tab without waiting
        // for the looper.
        main.getSupportFragmentManager().executePendingTransactions();
        return shown();
    }

    @Test
    public void tabSwitchingKeepsEachFragment() {
        Fragment home = shown();
        assertTrue(home instanceof HomeFragment);
        Fragment images = select(R.id.business);
        assertTrue(images instanceof ShowImageFragment);
        Fragment my = select(R.id.my);
        assertTrue(my instanceof MyFragment);
        // assertSame shows that going back to a tab reuses its fragment instead of making a new
        // one.
        assertSame(home, select(R.id.home));
        assertSame(images, select(R.id.business));
        assertSame(my, select(R.id.my));
        // Three tabs and three BaseFragments mean none was added twice.
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count());
    }

    /** Recreated (as on rotation), main takes back its restored tabs: one home, the tab shown stays, each tab shows its own. */
    @Test
    public void recreatedMainKeepsOneFragmentPerTab() {
        // A fresh activity is built here in place of the one from openMain, so recreate() works on
        // a controller this test holds.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tabs = main.findViewById(R.id.bottom_navigation);
        select(R.id.business);
        controller.recreate();
        // recreate() puts a new activity in the controller, so main and tabs must be read again.
        main = controller.get();
        tabs = main.findViewById(R.id.bottom_navigation);
        // A single HomeFragment after recreation shows that the restored one was taken back rather
        // than a second one added.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        assertTrue(shown() instanceof ShowImageFragment);
        assertTrue(select(R.id.my) instanceof MyFragment);
        assertTrue(select(R.id.home) instanceof HomeFragment);
        assertTrue(select(R.id.business) instanceof ShowImageFragment);
    }

    /** A second loading message while one shows replaces that dialog, so dismissing leaves none. */
    @Test
    public void aNewLoadingMessageReplacesTheDialogShowing() {
        ShowImageFragment images = (ShowImageFragment) select(R.id.business);
        RecyclerView grid = images.getView().findViewById(R.id.show_image_rv);
        await(() -> grid.getAdapter().getItemCount() == 6);
        images.showLoading("正在保存图片");
        // The first dialog is kept so the test can check that it closes too, even though the
        // second call replaced it as the latest.
        Dialog first = ShadowDialog.getLatestDialog();
        images.showLoading("正在获取图片...");
        images.dismissLoading();
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dailyImagesLoadAndDownloadSavesTheFileThenScans() {
        ShowImageFragment images = (ShowImageFragment) select(R.id.business);
        RecyclerView grid = images.getView().findViewById(R.id.show_image_rv);
        await(() -> grid.getAdapter().getItemCount() == 6 && grid.findViewHolderForAdapterPosition(0) != null);
        View item = grid.findViewHolderForAdapterPosition(0).itemView;
        ImageView photo = item.findViewById(R.id.show_image_iv);
        // The wait ends once the first photo's drawable is taller than it is wide, the shape the
        // test expects of the loaded picture.
        await(() -> photo.getDrawable().getIntrinsicHeight() > photo.getDrawable().getIntrinsicWidth());
        tap(item.findViewById(R.id.download_iv));
        String name = awaitSavedPicture().getName();
        // The saved file's name must have this prefix and the .png ending, and the name is passed
        // as the message so a failure shows it.
        assertTrue(name, name.startsWith("早安海报-") && name.endsWith(".png"));
    }

    @Test
    public void myTabShowsTheRealNameAndEachRowOpensItsScreen() {
        // getUserInfo() is never null: wait for HomeFragment's user info itself, which the My tab reads once.
        await(() -> GlobalData.getInstance().getUserInfo().getRealName() != null);
        MyFragment my = (MyFragment) select(R.id.my);
        // The My tab shows the real name read from the user info.
        assertEquals("张三", ((TextView) my.getView().findViewById(R.id.my_phone_tv)).getText().toString());
        int[] rows = {R.id.setting_htv, R.id.card_manger_htv, R.id.terminal_apply_htv, R.id.cost_manger_htv, R.id.friend_invite_htv, R.id.intention_agent_htv};
        Class<?>[] screens = {MoreSettingActivity.class, CardManageActivity.class, TerminalApplyActivity.class, TemplateInfoActivity.class,
                FriendInviteActivity.class, IntentionAgentActivity.class};
        // Each row is tapped in turn, and its intent is checked against the screen at the same
        // index in screens.
        for (int i = 0; i < rows.length; i++) {
            tap(my.getView().findViewById(rows[i]));
            Intent started = awaitStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the template screen's extras are checked: page state 0, page type 1 and the two
            // flags. The defaults -1, false and true differ from the expected values, so a missing
            // extra fails.
            if (screens[i] == TemplateInfoActivity.class) {
                assertEquals(0, started.getIntExtra("pageState", -1));
                assertEquals(1, started.getIntExtra("pageType", -1));
                assertTrue(started.getBooleanExtra("isMyCost", false));
                assertFalse(started.getBooleanExtra("isModify", true));
            }
        }
    }
}
