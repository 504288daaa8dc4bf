/*
 * Full-screen one-dimensional barcode scanner that returns the first decoded text to the caller.
 * The ZBarView is configured in initView, its camera is opened in onStart and closed in onStop,
 * and it is released in onDestroy. When a decode succeeds, the screen vibrates, puts the text
 * under "result" with RESULT_OK and finishes.
 */
package com.gallatix.easyagent.terminal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;

/**
 * @desc 扫码
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zxing_view)
    ZBarView zxingView;

    @Override
    protected int bindLayout() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        zxingView.setDelegate(this);
        zxingView.changeToScanBarcodeStyle();
        // Limits decoding to one-dimensional barcodes, so QR codes are not reported.
        zxingView.setType(BarcodeType.ONE_DIMENSION, null);
        zxingView.startSpotAndShowRect();

    }

    @Override
    protected void onStart() {
        super.onStart();
        zxingView.startCamera();
        // Spotting is restarted here because the camera is reopened each time the screen becomes
        // visible again.
        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        zxingView.stopCamera();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zxingView.onDestroy();
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a successful scan.
        vibrator.vibrate(200);
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(Activity.RESULT_OK, intent);
        // The screen finishes after the first result, so each launch yields at most one code.
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera error is only logged. The screen stays open, and no result is set unless a
        // later scan succeeds.
        Log.e(TAG, "打开相机出错");
    }
}
