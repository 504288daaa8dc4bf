/*
 * Shows the user's friend list and lets them call a friend after confirming in a dialog. initView
 * builds a count header in code, sets up the list and adapter, and creates the presenter. initData
 * then shows loading and asks the presenter for the list. The presenter answers through
 * getMyFriendListSuccess, which hides loading, fills the header and replaces the adapter data.
 * Pull-to-refresh runs the same load again, and load-more is turned off.
 */
package com.gallatix.easyagent.my.activity

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.base.BaseListActivity
import com.gallatix.easyagent.common.bean.FriendInfo
import com.gallatix.easyagent.common.utils.SDialogClickListener
import com.gallatix.easyagent.common.utils.SUiUtils
import com.gallatix.easyagent.common.widget.MyDecoration
import com.gallatix.easyagent.my.adapter.InviteFriendsAdapter
import com.gallatix.easyagent.my.contract.MyFriendListContract
import com.gallatix.easyagent.my.model.InviteModelImpl
import com.gallatix.easyagent.my.presenter.GetMyFriendListPresenter

class MyInviteFriendsActivity : BaseListActivity(), MyFriendListContract.View {
    /**
     * Backing list handed to the adapter when it is built; each success later replaces the
     * adapter's data with a new list.
     */
    private val friendList = mutableListOf<FriendInfo>()
    /**
     * Lazy, so it is first built in initView, after friendList already exists.
     */
    private val inviteFriendsAdapter: InviteFriendsAdapter by lazy {
        InviteFriendsAdapter(friendList)
    }
    /**
     * Assigned in initView, which must run before getMyFriendListSuccess reads it.
     */
    private lateinit var header : TextView

    /**
     * Built in initView; setPresenter can swap it, but only for the same concrete class.
     */
    private lateinit var getMyFriendListPresenter: GetMyFriendListPresenter

    override fun initView() {
        super.initView()
        header = TextView(this)
        header.setBackgroundColor(ActivityCompat.getColor(this,R.color.bg_white))
        header.gravity =  Gravity.CENTER_VERTICAL
        header.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,SizeUtils.dp2px(40F))
        // These padding values are raw pixels, while the height above is converted from dp.
        header.setPadding(16,5,16,0)
        // The whole list comes from one getMyFriendList call, and loadMoreData does nothing.
        baseListSrlt.setEnableLoadMore(false)
        baseListRv.layoutManager = LinearLayoutManager(this)
        baseListRv.addItemDecoration(MyDecoration(this, LinearLayoutManager.VERTICAL))
        // Shown while the adapter holds no items, including before the first response arrives.
        inviteFriendsAdapter.setEmptyView(noDataView)
        baseListRv.adapter = inviteFriendsAdapter
        // Passing this activity as the view lets the presenter call back getMyFriendListSuccess.
        getMyFriendListPresenter = GetMyFriendListPresenter(InviteModelImpl.getInstance(),this)
    }

    override fun initListener() {
        super.initListener()
        // Tapping either the call icon or the number opens the same confirm dialog.
        inviteFriendsAdapter.addChildClickViewIds(R.id.call_phone_iv, R.id.phone_tv)
        inviteFriendsAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                // i is the tapped item's position, and both the message and the dial step look up
                // the item by it.
                SUiUtils.showOkCancelDialog(
                    this@MyInviteFriendsActivity,
                    "温馨提示",
                    "是否需要拨打" + inviteFriendsAdapter.getItem(i)?.mobile,
                    "确认",
                    object : SDialogClickListener {
                        override fun onPositiveClick() {
                            // Opens the dialer with the number filled in, and the user still has
                            // to place the call.
                            PhoneUtils.dial(inviteFriendsAdapter.getItem(i).mobile)
                        }

                        override fun onNegativeClick() {

                        }
                    })
            }

        })
    }

    override fun initData() {
        // Dismissed in getMyFriendListSuccess.
        showLoading()
        getMyFriendListPresenter.getMyFriendList()
    }

    /**
     * A refresh reloads the full list the same way as the first load.
     */
    override fun refreshData() {
        initData()
    }

    override fun loadMoreData() {
    }

    override fun setBarTitle() {
        titleBar.setTitle("我的好友")
    }

    override fun getMyFriendListSuccess(friendInfos: List<FriendInfo>?) {
        dismissLoading()
        // The count comes from the received list, so three friends give 共3人.
        header.text = "共"+friendInfos?.size+"人"
        // The header is attached only after data arrives, so it does not show before the first
        // response.
        inviteFriendsAdapter.setHeaderView(header)
        // Replaces the adapter contents with a mutable copy of the received list.
        inviteFriendsAdapter.setNewData(friendInfos?.toMutableList())
    }

    override fun setPresenter(presenter: MyFriendListContract.Presenter?) {
        // The cast throws if any other presenter type is passed.
        getMyFriendListPresenter = presenter as GetMyFriendListPresenter
    }
}
