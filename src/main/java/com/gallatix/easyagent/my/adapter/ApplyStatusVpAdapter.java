/*
 * Supplies a two-page ViewPager2 of TerminalApplyListFragment instances, telling each one which
 * page it is through a "position" bundle argument.
 */
package com.gallatix.easyagent.my.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.gallatix.easyagent.my.fragment.TerminalApplyListFragment;

/**
 * 机具申请 - 待审核/已驳回
 */

public class ApplyStatusVpAdapter extends FragmentStateAdapter {

    public ApplyStatusVpAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        // Stores a 1-based index, so page 0 passes 1 and page 1 passes 2.
        bundle.putInt("position", position + 1);
        return TerminalApplyListFragment.newInstance(bundle);
    }

    @Override
    public int getItemCount() {
        // Fixed at two pages, so createFragment is only asked for positions 0 and 1.
        return 2;
    }
}
