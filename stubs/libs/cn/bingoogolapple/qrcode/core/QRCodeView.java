// Stand-in for BGAQRCode's core.QRCodeView: the scanner view. The camera is a device, so here it is replaced by a
// field where the code is typed and a button that delivers it to Delegate.onScanQRCodeSuccess while spotting
// (between startSpot… and stopCamera).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public abstract class QRCodeView extends LinearLayout {
    private final TextView hint;
    private final EditText input;
    private final Button ok;
    private Delegate delegate;
    private boolean spotting;

    /**
     * This stub never calls onCameraAmbientBrightnessChanged or onScanQRCodeOpenCameraError
     * because it opens no camera; in the library, the camera code calls them.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        hint = new TextView(context);
        hint.setText("输入二维码内容");
        input = new EditText(context);
        input.setSingleLine();
        ok = new Button(context);
        ok.setText("确定");
        ok.setEnabled(false);
        ok.setOnClickListener(v -> {
            String code = input.getText().toString().trim();
            if (spotting && delegate != null && !TextUtils.isEmpty(code)) delegate.onScanQRCodeSuccess(code);
        });
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(ok, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void changeToScanBarcodeStyle() {
        hint.setText("输入条形码内容");
    }

    /**
     * This stub ignores formats and decodes nothing, so any typed text reaches the delegate
     * whatever the type. In the library, the type and formats decide which codes the decoder
     * accepts.
     */
    public void setType(BarcodeType type, List<?> formats) {
        if (type == BarcodeType.ONE_DIMENSION) changeToScanBarcodeStyle();
    }

    public void startCamera() {
        ok.setEnabled(true);
    }

    public void startSpotAndShowRect() {
        spotting = true;
        startCamera();
    }

    public void stopCamera() {
        spotting = false;
        ok.setEnabled(false);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
