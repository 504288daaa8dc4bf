/*
 * Invite-friends screen: it registers the app with the WeChat SDK, asks the presenter for share
 * data and keeps what getShareInfoSuccess delivers. The chat and Moments buttons build the same
 * webpage message from that data, with the app logo as thumbnail, and differ only in scene. The QR
 * button hands the share link to a dialog fragment. Every action reads the stored share data, so
 * taps before it arrives send null link and text.
 */
package com.gallatix.easyagent.my.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle

import com.blankj.utilcode.util.ImageUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.base.BaseActivity
import com.gallatix.easyagent.common.bean.ShareInfo
import com.gallatix.easyagent.my.contract.InviteContract
import com.gallatix.easyagent.my.fragment.InviteCodeDialogFragment
import com.gallatix.easyagent.my.model.InviteModelImpl
import com.gallatix.easyagent.my.presenter.GetShareInfoPresenter
import kotlinx.android.synthetic.main.activity_friend_invite.*

class FriendInviteActivity : BaseActivity(), InviteContract.View {
    // One id both creates the API object and registers the app, so the two must match.
    private val APP_ID = "YOUR_WECHAT_APP_ID"

    // Built on first use, which is registerApp in initView.
    private val wxApi by lazy {
        WXAPIFactory.createWXAPI(this, APP_ID, true)
    }

    // Null until getShareInfoSuccess runs.
    private var shareInfo: ShareInfo? = null

    private lateinit var getShareInfoPresenter: GetShareInfoPresenter

    override fun initData() {
    }

    override fun initView() {
        wxApi.registerApp(APP_ID)
        getShareInfoPresenter = GetShareInfoPresenter(InviteModelImpl.getInstance(), this)
        // The result is delivered through getShareInfoSuccess.
        getShareInfoPresenter.getShareInfo()
    }

    override fun initListener() {
        my_friends_tv.setOnClickListener {
            skipActivity(MyInviteFriendsActivity::class.java)
        }
        we_chat_tv.setOnClickListener {
            val webpage = WXWebpageObject()
            webpage.webpageUrl = shareInfo?.link
            val msg = WXMediaMessage(webpage)
            msg.title = shareInfo?.title
            msg.description = shareInfo?.content
            msg.mediaTagName = shareInfo?.title
            // The logo is decoded and compressed on every tap. PNG is lossless, so the quality 100
            // has no effect.
            msg.thumbData = ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(resources, R.mipmap.app_logo), Bitmap.CompressFormat.PNG, 100)
            val req = SendMessageToWX.Req()
            // Yields "webpage" followed by the current milliseconds, for example "webpage1234", so
            // each request gets its own transaction id.
            req.transaction = buildTransaction("webpage")
            req.message = msg
            // WXSceneSession shares to a single chat.
            req.scene = SendMessageToWX.Req.WXSceneSession
            wxApi.sendReq(req)
        }

        friend_circle_tv.setOnClickListener {
            val webpage = WXWebpageObject()
            webpage.webpageUrl = shareInfo?.link
            val msg = WXMediaMessage(webpage)
            msg.title = shareInfo?.title
            msg.description = shareInfo?.content
            msg.mediaTagName = shareInfo?.title
            msg.thumbData = ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(resources, R.mipmap.app_logo), Bitmap.CompressFormat.PNG, 100)
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("webpage")
            req.message = msg
            // WXSceneTimeline posts to Moments instead of a chat. It is the only difference from
            // the button above.
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            wxApi.sendReq(req)
        }

        qr_code_tv.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", shareInfo?.link)
            // newInstance may return null, in which case nothing is shown.
            InviteCodeDialogFragment.newInstance(bundle)?.show(supportFragmentManager, InviteCodeDialogFragment.TAG)
        }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_friend_invite
    }

    private fun buildTransaction(type: String?): String {
        // A null type gives the milliseconds alone.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    override fun getShareInfoSuccess(shareInfo: ShareInfo) {
        this.shareInfo = shareInfo
    }

    override fun setPresenter(presenter: InviteContract.Presenter?) {
        // Throws for null or for any other Presenter implementation.
        this.getShareInfoPresenter = presenter as GetShareInfoPresenter
    }
}
