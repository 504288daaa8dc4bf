/*
 * Binds each friend's name, invite time and phone number into one list row.
 */
package com.gallatix.easyagent.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.bean.FriendInfo

class InviteFriendsAdapter(friendInfoList: MutableList<FriendInfo>) :
    BaseQuickAdapter<FriendInfo, BaseViewHolder>(R.layout.invite_friend_list_item_view, friendInfoList) {

    override fun convert(helper: BaseViewHolder, item: FriendInfo) {
        item?.let {
            helper.setText(R.id.friend_name_tv, it.realName)
                .setText(R.id.invite_time_tv, it.registerTime)
                .setText(R.id.phone_tv, it.safeMobile)
        }
    }
}
