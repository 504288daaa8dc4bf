/*
 * Lets a subclass screen fill a start and an end serial-number field by scanning barcodes. A tap
 * on either scan icon goes through onViewClicked into requestPermission, which asks for the camera
 * permission through AndPermission and shows a rationale dialog whose buttons either continue or
 * abort the request. When the permission is granted, goScanPage is called with the id of the
 * tapped icon. goScanPage configures and starts QrManager, and its callback writes the scanned
 * content into the field that matches that id. A subclass layout must contain all four bound
 * views, because the binding looks each one up as required.
 */
package com.gallatix.easyagent.terminal.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.utils.SDialogClickListener;
import com.gallatix.easyagent.common.utils.SUiUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

/**
 * Abstract base that the concrete terminal screens extend to inherit the two scan buttons and the
 * two serial-number fields they fill.
 */
public abstract class BaseTerminalScanActivity extends BaseActivity {

    @BindView(R.id.start_scan_iv)
    ImageView startScanIv;

    @BindView(R.id.end_scan_iv)
    ImageView endScanIv;

    @BindView(R.id.start_serial_number_et)
    EditText startSerialNumberEt;

    @BindView(R.id.end_serial_number_et)
    EditText endSerialNumberEt;

    /**
     * Both icons fall through to the same call; the icon's id travels along so that the later scan
     * result lands in the matching field.
     */
    @OnClick({R.id.start_scan_iv, R.id.end_scan_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_scan_iv:						//开始 扫描二维码
            case R.id.end_scan_iv:						//结束 扫描二维码
                requestPermission(view.getId());
                break;
        }
    }



    /**
     * The id is captured by the onGranted lambda and is used only once the permission is held, so
     * scanning never starts without the camera permission.
     */
    private void requestPermission(int id) {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.CAMERA)
                .rationale((context, data, executor) -> SUiUtils.showOkCancelDialog(context, R.string.warm_tips_title, context.getString(R.string.message_permission_rationale, TextUtils.join("\n", Permission.transformText(context, data))), R.string.confirm, new SDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Continues the paused request, which lets the system permission prompt
                        // appear.
                        executor.execute();
                    }

                    @Override
                    public void onNegativeClick() {
                        // Aborts the request; goScanPage is not reached through this path.
                        executor.cancel();
                    }
                }))
                .onGranted(data -> goScanPage(id))
                .onDenied(data -> {
                    // Camera permission was permanently denied: point the user to the settings.
                    if (AndPermission.hasAlwaysDeniedPermission(BaseTerminalScanActivity.this, data)) {
                        SUiUtils.showSettingDialog(BaseTerminalScanActivity.this, data);
                    }
                })
                .start();

    }

    /**
     * An id other than the two scan icons still opens the scanner, but the result is then dropped
     * because neither branch of the callback matches.
     */
    public void goScanPage(int id) {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("(识别条形码)")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setCornerColor(ActivityCompat.getColor(this, R.color.themeRed))//设置扫描框颜色
                .setLineColor(ActivityCompat.getColor(this, R.color.themeRed))//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(2)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                .setScanViewType(2)//设置扫描框类型（二维码还是条形码，默认为二维码）
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleText("扫描条形码")//设置Tilte文字
                .setTitleBackgroudColor(ActivityCompat.getColor(this, R.color.themeRed))//设置状态栏颜色
                .setTitleTextColor(ActivityCompat.getColor(this, R.color.font_white))//设置Title文字颜色
                .setShowZoom(false)//是否手动调整焦距
                .setAutoZoom(true)//是否自动调整
                .setFingerZoom(false)//是否开启双指缩放(默认为true)
                .setScreenOrientation(1)//设置屏幕方向（横屏，竖屏，默认竖屏）
                .setDoubleEngine(false)//双引擎识别，提升识别率
                .setOpenAlbumText("选择要识别的图片")//打开相册的文字
                .setLooperScan(false)//启动连续扫码(默认为true)
                .setScanLineStyle(1)//设置扫描线样式（网格，线形，默认线形）
                .setAutoLight(false)//自动开关闪光灯
                .setShowVibrator(true)//是否震动提示
                .create();
        // The scan result comes back asynchronously in this callback, and the id captured here
        // decides which field receives the content.
        QrManager.getInstance().init(qrConfig).startScan(BaseTerminalScanActivity.this, result -> {
            Log.e(TAG, "onScanSuccess: "+result );
            // A null result leaves both fields unchanged.
            if (result == null) {
                return;
            }
            //处理返回信息
            if (R.id.start_scan_iv == id) {		//开始扫描
                startSerialNumberEt.setText(result.getContent());
                // Moves the cursor to the end of the new text, so that further typing appends to
                // the scanned value.
                startSerialNumberEt.setSelection(startSerialNumberEt.getText().toString().length());
            } else if (R.id.end_scan_iv == id) {	//结束扫描
                endSerialNumberEt.setText(result.getContent());
                endSerialNumberEt.setSelection(endSerialNumberEt.getText().toString().length());
            }
        });
    }


}
