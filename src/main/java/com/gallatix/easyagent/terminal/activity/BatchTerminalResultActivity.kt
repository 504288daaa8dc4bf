/*
 * Shows the terminals of one batch in a paged list that can be refreshed and extended. initView
 * reads the batch id and wires the presenter and adapter. initData sends the current page and that
 * id to the presenter, which answers through getBatchTerminalListSuccess or showError. pageNum is
 * the shared state: refresh resets it, load-more advances it, and a failure rolls it back.
 */
package com.gallatix.easyagent.terminal.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.base.BaseListActivity
import com.gallatix.easyagent.common.bean.TerminalInfo
import com.gallatix.easyagent.common.bean.TerminalListInfo
import com.gallatix.easyagent.common.widget.MyDecoration
import com.gallatix.easyagent.terminal.adapter.BatchTerminalListAdapter
import com.gallatix.easyagent.terminal.contract.BatchTerminalListContract
import com.gallatix.easyagent.terminal.model.TerminalModelImpl
import com.gallatix.easyagent.terminal.presenter.GetBatchTerminalListPresenter
import org.json.JSONObject

class BatchTerminalResultActivity : BaseListActivity(), BatchTerminalListContract.View {
    /**
     * Page 1 makes the success handler replace the list; any higher page makes it append.
     */
    private var pageNum: Int = 1
    private val terminalInfos: MutableList<TerminalInfo> = mutableListOf()
    private val batchTerminalListAdapter by lazy { BatchTerminalListAdapter(terminalInfos) }
    /**
     * Becomes null when the intent has no extras or no "modelId" string.
     */
    private var batchCode: String? = ""
    /**
     * Inflated once with no parent and reused, so each response overwrites the same total-count
     * text.
     */
    private val headerView: View by lazy { LayoutInflater.from(this).inflate(R.layout.batch_terminal_list_header_view, null) }
    private lateinit var getBatchTerminalListPresenter: GetBatchTerminalListPresenter

    override fun initView() {
        super.initView()
        batchCode = intent.extras?.getString("modelId")
        getBatchTerminalListPresenter = GetBatchTerminalListPresenter(TerminalModelImpl.getInstance(), this)
        baseListSrlt.setEnableLoadMore(true)
        baseListSrlt.setRefreshHeader(ClassicsHeader(this))
        baseListSrlt.setRefreshFooter(ClassicsFooter(this))
        baseListRv.adapter = batchTerminalListAdapter
        baseListRv.layoutManager = LinearLayoutManager(this)
        baseListRv.addItemDecoration(MyDecoration(this, LinearLayoutManager.VERTICAL))
        batchTerminalListAdapter.setEmptyView(noDataView)
        batchTerminalListAdapter.setHeaderView(headerView)
        batchTerminalListAdapter.setFooterView(commonFooterView)
    }

    override fun initData() {
        showLoading()
        val jsonObject = JSONObject()
        jsonObject.put("pageNum", pageNum)
        // A null batchCode leaves tmpltId out, because org.json removes a key that is put with a
        // null value.
        jsonObject.put("tmpltId", batchCode)
        getBatchTerminalListPresenter.getBatchTerminalList(jsonObject)
        batchTerminalListAdapter.notifyDataSetChanged()
    }

    override fun refreshData() {
        // Resetting first makes the next response replace the list instead of appending to it.
        pageNum = 1
        initData()
    }

    override fun loadMoreData() {
        // Advanced before the request, so initData asks for the following page.
        pageNum++
        initData()
    }

    override fun setBarTitle() {
        titleBar.title = "批次查询结果"
    }

    /**
     * A null result only dismisses loading. Page 1 always replaces the data, even with an empty
     * list. A later page that comes back empty ends load-more and keeps pageNum, so a response to
     * page 3 with no items leaves pageNum at 3.
     */
    override fun getBatchTerminalListSuccess(terminalListInfo: TerminalListInfo?) {
        dismissLoading()
        terminalListInfo?.let {
            headerView.findViewById<TextView>(R.id.terminal_total_count_tv).text = "终端统计:${it.total}"
            if (pageNum == 1) {
                batchTerminalListAdapter.setNewData(it.termInfoList)
            } else if (!it.termInfoList.isNullOrEmpty()) {
                batchTerminalListAdapter.addData(it.termInfoList)
            } else {
                baseListSrlt.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun showError(e: Throwable?) {
        // A failed load-more takes its page back, so the next one asks for that page again.
        if (pageNum > 1) pageNum--
        super.showError(e)
    }

    override fun setPresenter(presenter: BatchTerminalListContract.Presenter?) {
        // Any other presenter type makes this cast throw ClassCastException.
        this.getBatchTerminalListPresenter = presenter as GetBatchTerminalListPresenter
    }
}
