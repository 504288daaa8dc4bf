/*
 * Feeds a ViewPager2 from a caller-supplied list of fragments: the page count is the list size,
 * and each position returns the fragment already held at that index instead of building a new one.
 */
package com.gallatix.easyagent.agent.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class AgentInfoVpAdapter extends FragmentStateAdapter {
    private List<Fragment> fragmentDatas;

    public AgentInfoVpAdapter(FragmentActivity fa, List<Fragment> fragmentDatas) {
        super(fa);
        this.fragmentDatas = fragmentDatas;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragmentDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentDatas.size();
    }
}
