/*
 * Lists batches a page at a time, optionally filtered by a template id typed into a search box in
 * the list's header. Pull-to-refresh and the search action reset pageNum to 1, and load-more
 * raises it. Each request sends the current pageNum and filter to GetBatchListPresenter. Results
 * come back through getBatchListSuccess, which replaces the list for page 1 and appends for later
 * pages, while showError rolls back a failed page. Tapping a row opens BatchTerminalResultActivity
 * for that batch's tmpltId, and the presenter is unsubscribed in onDestroy.
 */
package com.gallatix.easyagent.terminal.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.base.BaseListActivity
import com.gallatix.easyagent.common.bean.BatchInfo
import com.gallatix.easyagent.common.bean.BatchListInfo
import com.gallatix.easyagent.common.widget.MyDecoration
import com.gallatix.easyagent.terminal.adapter.BatchListAdapter
import com.gallatix.easyagent.terminal.contract.BatchListContract
import com.gallatix.easyagent.terminal.model.TerminalModelImpl
import com.gallatix.easyagent.terminal.presenter.GetBatchListPresenter

import org.json.JSONObject

/**
 * 批次查询
 */
class BatchQueryActivity : BaseListActivity(), BatchListContract.View {
    private lateinit var getBatchListPresenter: GetBatchListPresenter
    private var searchEt: EditText? = null
    private val batchInfos = ArrayList<BatchInfo>()
    /**
     * Built on first use, with batchInfos as its initial backing list.
     */
    private val batchListAdapter by lazy { BatchListAdapter(batchInfos) }
    /**
     * The page the next request asks for; it starts at 1 and, in the code shown, never drops below
     * 1.
     */
    private var pageNum = 1
    private val headerView by lazy { LayoutInflater.from(this).inflate(R.layout.batch_list_header_view, null) }
    override fun initView() {
        super.initView()
        getBatchListPresenter = GetBatchListPresenter(TerminalModelImpl.getInstance(), this)
        baseListSrlt.run {
            setEnableLoadMore(true)
            this.setRefreshHeader(ClassicsHeader(this@BatchQueryActivity))
            this.setRefreshFooter(ClassicsFooter(this@BatchQueryActivity))
        }
        baseListRv.run {
            adapter = batchListAdapter
            layoutManager = LinearLayoutManager(this@BatchQueryActivity)
            addItemDecoration(MyDecoration(this@BatchQueryActivity, LinearLayoutManager.VERTICAL))
        }
        batchListAdapter.setHeaderView(headerView)
    }


    override fun initData() {
        // Refresh and load-more both come here, and they keep the search box's filter; before the
        // header is set up, tmpltId is empty.
        getBatchList(searchEt?.text?.toString() ?: "")
    }

    private fun getBatchList(tmpltId: String){
        showLoading();
        // The request body looks like {"pageNum":2,"tmpltId":"abc"}; an empty tmpltId is sent as
        // it is.
        val jsonObject = JSONObject()
        jsonObject.put("pageNum", pageNum)
        jsonObject.put("tmpltId", tmpltId)
        getBatchListPresenter.getBatchList(jsonObject)
    }

    override fun initListener() {
        super.initListener()
        batchListAdapter.setOnItemClickListener { _, _, position ->
            val info = batchListAdapter.getItem(position) as BatchInfo?
            val bundle = Bundle()
            // The row's tmpltId is passed on under the key "modelId"; a null item passes a null
            // id.
            bundle.putString("modelId", info?.tmpltId)
            skipActivity(BatchTerminalResultActivity::class.java, bundle)
        }
        headerView.apply {
            searchEt = findViewById(R.id.search_et)
            //清除
            findViewById<ImageView>(R.id.clean_iv).setOnClickListener { searchEt?.setText("") }
        }

        searchEt?.run {
            // Returning false leaves the action unconsumed, so the keyboard's own handling still
            // runs.
            this.setOnEditorActionListener { _, i, keyEvent ->
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEt!!)
                    // A new search starts from the first page, so its results replace the list
                    // instead of being appended.
                    pageNum = 1
                    getBatchList(searchEt?.text.toString())
                }
                false
            }
        }
    }

    override fun refreshData() {
        pageNum = 1
        initData()
    }

    override fun loadMoreData() {
        // After pages 1 and 2 have loaded, pageNum is 2 and this asks for page 3.
        pageNum++
        initData()
    }

    override fun setBarTitle() {
        titleBar.title = "批次查询"
    }

    override fun showError(e: Throwable?) {
        // A failed load-more takes its page back, so the next one asks for that page again.
        if (pageNum > 1) pageNum--
        super.showError(e)
    }

    override fun setPresenter(presenter: BatchListContract.Presenter?) {
        this.getBatchListPresenter = presenter as GetBatchListPresenter
    }

    override fun getBatchListSuccess(batchListInfo: BatchListInfo?) {
        dismissLoading()
        if (batchListInfo != null) {
            // Page 1 replaces the whole list, even when batchInfoList is null or empty.
            if (pageNum == 1) {
                batchListAdapter.setNewData(batchListInfo.batchInfoList)
            } else {
                // On later pages a non-empty list is appended; a null or empty one means paging
                // has ended, so load-more is closed with no more data.
                if (batchListInfo.batchInfoList != null && (batchListInfo.batchInfoList).size > 0) {
                    batchListAdapter.addData(batchListInfo.batchInfoList)
                } else {
                    baseListSrlt.finishLoadMoreWithNoMoreData()
                }
            }

        } else {
            // A null response clears the list, whatever page was asked for.
            batchListAdapter.setNewData(null)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        getBatchListPresenter.unSubscribe()
    }
}
