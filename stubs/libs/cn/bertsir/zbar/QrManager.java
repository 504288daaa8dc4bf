// Stand-in for QrCodeScan's QrManager (cn.bertsir.zbar): startScan opens the scanner on the activity. The camera
// is a device, so the stand-in is a dialog where the code is typed; OK hands it to the callback as a ScanResult.
package cn.bertsir.zbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.EditText;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();
    private QrConfig config = new QrConfig.Builder().create();

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }

    public static class ScanResult {
        private final String content;

        public ScanResult(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        EditText input = new EditText(activity);
        input.setSingleLine();
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle(config.titleText).setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    String code = input.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) return;
                    if (config.showVibrator) {
                        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                        if (v != null) v.vibrate(100);
                    }
                    callback.onScanSuccess(new ScanResult(code));
                });
        if (config.showDes && !TextUtils.isEmpty(config.desText)) b.setMessage(config.desText);
        b.show();
    }
}
