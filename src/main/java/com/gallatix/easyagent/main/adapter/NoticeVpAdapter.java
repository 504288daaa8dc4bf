/*
 * Supplies a ViewPager2 with exactly two NoticeListFragment pages. Each page is created on demand
 * and gets its index under the "position" argument.
 */
package com.gallatix.easyagent.main.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.gallatix.easyagent.main.fragment.NoticeListFragment;

public class NoticeVpAdapter extends FragmentStateAdapter {
    public NoticeVpAdapter(FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        return NoticeListFragment.newInstance(args);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
