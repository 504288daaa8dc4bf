/*
 * Hosts the main screen, where three tab fragments share one container and the bottom navigation
 * switches between them. It hides the current fragment and shows the chosen one, adding it on
 * first use. initView sets up the fragment manager and either restores surviving fragments or adds
 * home. The selection listener, which needs that manager, builds one transaction per tap, and
 * showOrAddFragment commits it and records the shown fragment in currentFragment. disableShiftMode
 * turns off the bar's shifting style by reflection.
 */
package com.gallatix.easyagent.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.base.BaseFragment;
import com.gallatix.easyagent.main.fragment.HomeFragment;
import com.gallatix.easyagent.main.fragment.MyFragment;
import com.gallatix.easyagent.main.fragment.ShowImageFragment;

import java.lang.reflect.Field;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fg_container)
    FrameLayout fgContainer;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;

    private HomeFragment mHomeFragment;
    private ShowImageFragment mShowImageFragment;
    private MyFragment mMyFragment;
    private FragmentManager fragmentManager;
    /**
     * The fragment hidden at the start of the next tab switch; it is updated before the queued
     * commit has actually run.
     */
    private BaseFragment currentFragment;

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // With a null tint list, the menu icons keep their own colors instead of being tinted by
        // selection state.
        bottomNavigation.setItemIconTintList(null);
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has restored the tabs' fragments: they are taken back,
        // and the one left shown is current, so no second home is added and each tab shows its own.
        mHomeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.TAG);
        mShowImageFragment = (ShowImageFragment) fragmentManager.findFragmentByTag(ShowImageFragment.TAG);
        mMyFragment = (MyFragment) fragmentManager.findFragmentByTag(MyFragment.TAG);
        if (mHomeFragment != null) {
            // Visible tabs are checked in the order My, then image, and home is used otherwise;
            // for example, if the image tab was visible and My hidden, currentFragment becomes the
            // image fragment.
            currentFragment = mMyFragment != null && !mMyFragment.isHidden() ? mMyFragment
                    : mShowImageFragment != null && !mShowImageFragment.isHidden() ? mShowImageFragment : mHomeFragment;
            return;
        }
        mHomeFragment = HomeFragment.newInstance(new Bundle());
        currentFragment = mHomeFragment;
        // commit() runs the add later on the main thread, so the home fragment is not yet added
        // when this method returns.
        fragmentManager.beginTransaction().add(R.id.fg_container, mHomeFragment, mHomeFragment.TAG).commit();


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            item.setChecked(true);
            // Because the current tab is hidden first, choosing the tab that is already current
            // puts the hide and the show in one transaction, and the tab stays visible.
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            switch (item.getItemId()) {
                case R.id.home:
                    if (mHomeFragment == null) {
                        mHomeFragment = HomeFragment.newInstance(new Bundle());
                    }
                    showOrAddFragment(mHomeFragment, transaction, mHomeFragment.TAG);
                    return true;
                case R.id.business:
                    if (mShowImageFragment == null) {
                        mShowImageFragment = ShowImageFragment.newInstance(new Bundle());
                    }
                    showOrAddFragment(mShowImageFragment, transaction, mShowImageFragment.TAG);
                    return true;
                case R.id.my:
                    if (mMyFragment == null) {
                        mMyFragment = MyFragment.newInstance(new Bundle());
                    }
                    showOrAddFragment(mMyFragment, transaction, mMyFragment.TAG);
                    return true;
                // For an unknown item the transaction is never committed, so the hide is dropped,
                // and returning false tells the view not to select the item.
                default:
                    break;
            }
            return false;
        });
    }
    /**
     * 显示fragment，未添加时先添加
     * @param fragment
     * @param fragmentTransaction
     * @param tag
     */
    private void showOrAddFragment(BaseFragment fragment, FragmentTransaction fragmentTransaction, String tag) {
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment).commit();
        } else {
            // The tag lookup keeps a second fragment from being added under a tag the manager
            // already holds.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                fragmentTransaction.add(R.id.fg_container, fragment, tag).commit();
            } else {
                fragmentTransaction.show(fragment).commit();
            }
        }
        currentFragment = fragment;
    }

    /**
     * 去除底部tabbar的动画
     * @param navigationView
     */
    @SuppressLint("RestrictedApi")
    public void disableShiftMode(BottomNavigationView navigationView) {
        // The menu view is taken as the navigation view's first child, and the private
        // mShiftingMode field is switched off by reflection. Each item is then set to non-shifting
        // and its checked state is re-applied from its menu item. If the field is missing or
        // cannot be written, the error is only logged and the items are left unchanged.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "没有mShiftingMode这个成员变量", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "无法修改mShiftingMode的值", e);
        }
    }
}
