/*
 * Shows a QR code built from the "url" argument with a logo added, and lets the user save that
 * image as a PNG under the pictures folder. The host must be a FriendInviteActivity, and its
 * loading indicator is shown while a save runs. Saving runs as an RxJava chain: the file write and
 * the media-scanner broadcast run on the io scheduler, and the result message comes back on the
 * main thread as a toast.
 */
package com.gallatix.easyagent.my.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import cn.bertsir.zbar.utils.QRUtils

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.utils.SUtils
import com.gallatix.easyagent.my.activity.FriendInviteActivity

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * 邀请二维码
 */
class InviteCodeDialogFragment : DialogFragment() {

    companion object {
        val TAG = InviteCodeDialogFragment::class.java.simpleName
        fun newInstance(bundle: Bundle?): InviteCodeDialogFragment {
            val fragment = InviteCodeDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Window attributes are changed here, after the dialog's window exists: centred, full width,
     * 350dp high, with a 120dp horizontal margin given as the share of the screen's width it is.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = SizeUtils.dp2px(350f)
        // For example, on a 1080px-wide screen at density 3, 120dp is 360px, so the margin is
        // 360/1080 ≈ 0.33.
        lp?.horizontalMargin = SizeUtils.dp2px(120f).toFloat() / ScreenUtils.getScreenWidth()
        window?.attributes = lp
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.invite_code_dialog_fragment, container)
        val url = arguments?.getString("url");
        // The code is drawn once, when the view is created; a missing "url" argument is passed on
        // as null.
        val bitmap = QRUtils.getInstance().createQRCodeAddLogo(url, ImageUtils.getBitmap(R.mipmap.easypay_logo))
        view.findViewById<ImageView>(R.id.invite_code_iv).setImageBitmap(bitmap)
        view.findViewById<Button>(R.id.save_btn).setOnClickListener {
            // The cast runs on every tap, before the fast-click check; any other host activity
            // makes it throw ClassCastException.
            val activity = activity as FriendInviteActivity
            if (SUtils.isFastClick()) return@setOnClickListener
            Observable
                .create(ObservableOnSubscribe<String> {
                    // The file name carries the current time as text, so saves made at different
                    // moments write separate files.
                    val fileName = "qrcode-" + TimeUtils.getNowString()
                    val file = File(PathUtils.getExternalPicturesPath() + File.separator + "easyagent" + File.separator + fileName + ".png")
                    // Saves what the ImageView shows at that moment rather than a newly built
                    // bitmap, so the file matches the displayed code.
                    if (ImageUtils.save(ImageUtils.drawable2Bitmap(view.findViewById<ImageView>(R.id.invite_code_iv).drawable), file, Bitmap.CompressFormat.PNG)) {
                        it.onNext("保存成功")
                        val path: String = file.absolutePath
                        // Only after a successful save is the media scanner asked to index the new
                        // file, so gallery apps can list it.
                        this@InviteCodeDialogFragment.activity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")));
                    } else {
                        it.onNext("保存失败")
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    // Runs on the subscribing thread, which is the click's main thread, before the
                    // save work is scheduled.
                    override fun onSubscribe(d: Disposable) {
                        activity.showLoading();
                    }

                    // Each emission, whether success or failure, arrives here as the text to
                    // toast, and the loading indicator is then hidden.
                    override fun onNext(t: String) {
                        ToastUtils.showShort(t)
                        activity.dismissLoading()
                    }

                    // An exception thrown while saving ends the chain here; this only hides the
                    // loading indicator and shows no toast.
                    override fun onError(e: Throwable) {
                        activity.dismissLoading()
                    }

                    override fun onComplete() {
                        activity.dismissLoading()
                    }
                })
        }
        return view
    }
}
