/*
 * Shows terminal requests on two status tabs, with each page supplied by ApplyStatusVpAdapter.
 * TabLayoutMediator links the tab strip to the pager and labels each tab from titles by its
 * position. initData builds a paging object but does not send it anywhere.
 */
package com.gallatix.easyagent.my.activity

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.base.BaseActivity
import com.gallatix.easyagent.my.adapter.ApplyStatusVpAdapter
import org.json.JSONObject

class TerminalApplyActivity : BaseActivity() {
    /**
     * The index must match the pager position of the page it labels.
     */
    private val titles = arrayOf("申领中", "已邮寄")
    override fun bindLayout(): Int {
        return R.layout.activity_terminal_apply
    }

    override fun initView() {
        findViewById<ViewPager2>(R.id.terminal_status_vp).adapter = ApplyStatusVpAdapter(this)
        // Keeps one neighbouring page alive, so moving between the two tabs does not rebuild
        // either page.
        findViewById<ViewPager2>(R.id.terminal_status_vp).offscreenPageLimit = 1
        // The pager adapter is set first, because the mediator creates one tab for each page the
        // adapter reports.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.terminal_status_tab),
            findViewById<ViewPager2>(R.id.terminal_status_vp),
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                   tab.text = titles[position]
                }

            }).attach()
    }

    override fun initData() {
        val jsonObject = JSONObject()
        jsonObject.put("pageNum",1)
    }

    override fun initListener() {
    }

}
