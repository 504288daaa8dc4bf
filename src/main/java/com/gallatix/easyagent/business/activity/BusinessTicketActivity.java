/*
 * Displays an electronic ticket image whose URL arrives in the launching intent's extras, and lets
 * the user save the displayed image as a PNG under the external pictures directory. initView reads
 * the "url" and "modelId" extras and loads the image into ticketIv. setBarListener replaces the
 * base listener so the title bar's right button runs the save on an IO thread and reports the
 * outcome as a toast on the main thread. The saved file name is built from transId, and
 * BaseActivity.onCreate calls initView before setBarListener, so the id is in place before any
 * save can start.
 */
package com.gallatix.easyagent.business.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.utils.SImageUtils;
import com.gallatix.easyagent.common.utils.SUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class BusinessTicketActivity extends BaseActivity {


    @BindView(R.id.ticket_iv)
    ImageView ticketIv;

    private String ticketUrl;
    /**
     * Holds the last saved file name without its extension; it is reassigned inside the background
     * emitter on each save.
     */
    private String fileName = "";
    /**
     * Falls back to "888" when the intent has extras but no "modelId"; it stays null when the
     * intent carries no extras at all.
     */
    private String transId;

    @Override
    protected void initView() {

        Bundle extras = getIntent().getExtras();
        // With no extras, neither field is set and no image is loaded, so the page shows an empty
        // image view.
        if (extras != null) {
            ticketUrl = extras.getString("url", "");
            transId = extras.getString("modelId", "888");
            //展示电子小票
            SImageUtils.showImage(this, ticketUrl, ticketIv);
        }

    }

    @Override
    public void setBarListener() {
        // This replaces the base class's listener entirely, so the left click is declared again
        // here to keep closing the page.
        if (titleBar != null) {
            titleBar.setRightTitle("保存");
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {
                    // Returns without saving whenever SUtils.isFastClick returns true, so a quick
                    // second tap does not start a second save.
                    if (SUtils.isFastClick()) {
                        return;
                    }

                    Observable.create(
                            (ObservableEmitter<String> emitter) -> {

                                // Appending the current time keeps repeated saves of one ticket
                                // apart; for example, transId "123" gives "123-" followed by the
                                // time string, stored as easyagent/123-<time>.png under the
                                // pictures path.
                                fileName = transId + "-" + TimeUtils.getNowString();
                                File dst = new File(PathUtils.getExternalPicturesPath() + File.separator + "easyagent" + File.separator + fileName + ".png");
                                // Saves the bitmap currently shown in ticketIv rather than
                                // fetching ticketUrl again, so the file matches what the user
                                // sees.
                                Bitmap bitmap = ImageUtils.drawable2Bitmap(ticketIv.getDrawable());
                                boolean saveResult = ImageUtils.save(bitmap, dst, Bitmap.CompressFormat.PNG);
                                if (saveResult) {
                                    // The emitter never calls onComplete, so the loading dialog is
                                    // closed by onNext on both the success and failure paths.
                                    emitter.onNext("保存成功");

                                    //发送广播扫描刷新MediaStore
                                    String dstPath = dst.getAbsolutePath();
                                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to
                                    // index the new file so it appears in gallery apps.
                                    Uri uri = Uri.parse("file://" + dstPath);
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                    sendBroadcast(intent);

                                } else {
                                    emitter.onNext("保存失败");
                                }

                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // onSubscribe runs on the subscribing thread before the IO
                                    // work begins, so the dialog is shown from the click handler's
                                    // thread.
                                    showLoading();
                                }

                                @Override
                                public void onNext(String s) {
                                    ToastUtils.showShort(s);
                                    dismissLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An exception thrown inside the emitter lambda, for example
                                    // while saving, arrives here and is reported as a failed save.
                                    dismissLoading();
                                    ToastUtils.showShort("保存失败");
                                }

                                @Override
                                public void onComplete() {
                                    dismissLoading();
                                }
                            });


                }
            });
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_business_ticket;
    }

    @Override
    protected void initListener() {

    }

    //加载数据
    @Override
    protected void initData() {

    }
}
