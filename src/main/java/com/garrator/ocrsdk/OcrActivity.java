/*
 * Runs a portrait camera screen that scans one document type: ID front "0", ID back "1", bank card
 * "2" or business licence "3". A successful autofocus posts a CaptureEvent, and onEventMainThread
 * forwards it to CaptureHandler, which calls takePicture and counts the try. The photo goes to
 * PictureTakenCallback. uploadImage signs the request fields and sends them with the image through
 * HttpUploader, with OcrResultCallback receiving the reply. Failures are routed to
 * onRecognizeFailed, which retries until retryCount reaches maxRetries, while the capturing and
 * running flags decide whether a new focus event may trigger a shot.
 */
package com.garrator.ocrsdk;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.SPUtils;
import com.garrator.ocrsdk.util.DensityUtils;
import com.garrator.ocrsdk.util.HttpUploader;
import com.garrator.ocrsdk.util.ImageUtils;
import com.garrator.ocrsdk.util.SignUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;
import java.util.TreeMap;

public class OcrActivity extends Activity {

    CustomCameraPreview cameraPreview;

    LinearLayout container;

    CropRelativeLayout cropLayout;

    private TextView messageView;

    private TextView closeView;

    private TextView titleView;

    private Button takePictureButton;

    private ProgressBar progressBar;

    private LinearLayout baseContainer;

    ImageView scanLine;

    private String account;
    private String secret;
    private String packageId;
    String type;

    /**
     * Created in onCreate. onStop pauses it, onStart resumes it, and onDestroy cancels it.
     */
    ObjectAnimator scanAnimator;

    private String TAG = OcrActivity.class.getSimpleName();
    private String apiHost =  "api.ocr.example:";
    /**
     * Set to true in onRecognizeFailed when a failure arrives after running has become false.
     */
    private Boolean failed = false;
    /**
     * Reads the OCR_ROOT_PATH preference, falling back to the default host on port 8080. It is
     * read once when the activity object is built, and the three endpoint URLs below are derived
     * from it then, so a later preference change only affects a new instance.
     */
    private String baseUrl = SPUtils.getInstance().getString("OCR_ROOT_PATH", "http://" + apiHost + "8080/");
    private String bankcardUrl = baseUrl + "ocr/bankcard";
    private String idcardUrl = baseUrl + "ocr/idcard";
    private String bizlicenseUrl = baseUrl + "ocr/bizlicense";

    /**
     * CaptureHandler increments this after every takePicture call, whether or not a shot is taken.
     * onRecognizeFailed gives up when it equals maxRetries.
     */
    int retryCount = 0;
    private int maxRetries = 5;

    /**
     * onEventMainThread acts only when both flags are true. CaptureHandler clears capturing; when
     * running is false, onRecognizeFailed shows the timeout task instead of retrying.
     */
    boolean capturing = true;
    boolean running = true;

    /**
     * Bank card scanning tips; hintIndex selects one, and onDestroy resets the index to 0.
     */
    String[] hints = {"请确保银行卡四边框完全在识别框内", "请避免手机大幅晃动，否则可导致对焦失败", "您也可以轻触屏幕，对银行卡重新对焦", "请调整银行卡角度，光线不能过暗或反光"};
    int hintIndex = 0;

    /**
     * Created at field initialisation, so it uses the looper of the thread that builds the
     * activity, the main thread; each message goes to CaptureHandler.
     */
    Handler handler = new CaptureHandler(this);

    /**
     * Deletes the image saved at ImageUtils.getImagePath if it exists; a missing file is simply
     * skipped.
     */
    private void deleteTempFile() {
        File file = new File(ImageUtils.getImagePath());
        if (file.exists()) file.delete();
    }

    /**
     * Returns result code 1 with the message in the "err" extra of the launching intent, then
     * finishes. Result 999 is used for a back press.
     */
    private void finishWithError(String err) {
        Intent intent = getIntent();
        intent.putExtra("err", err);
        setResult(1, intent);
        finish();
    }

    /**
     * Sets the title and prompt for the type extra, and only type "3" changes the crop frame
     * ratio, to 1.3. Any other value, including a missing extra, shows a toast and finishes.
     */
    private void updateHint() {
        if ("3".equals(type)) {
            cropLayout.setRate(1.3f);
            messageView.setText("请将营业执照放入框内");
            titleView.setText("执照扫描");
        } else if ("2".equals(type)) {
            messageView.setText("请将银行卡照放入框内");
            titleView.setText("银行卡扫描");
        } else if ("0".equals(type)) {
            messageView.setText("请将身份证正面放入框内");
            titleView.setText("证件扫描");
        } else if ("1".equals(type)) {
            messageView.setText("请将身份证反面放入框内");
            titleView.setText("证件扫描");
        } else {
            Toast.makeText(this, "Type 不匹配", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Deletes the temp image, then chooses one of three outcomes. If running is false, it posts
     * ScanTimeoutTask and marks failed. If retryCount equals maxRetries, it finishes with a
     * timeout error unless already finishing. Otherwise it posts ScanRetryTask. For example, after
     * the fifth CaptureHandler pass retryCount is 5, so the next failure ends the activity.
     */
    final void onRecognizeFailed(String hint) {
        deleteTempFile();

        if (!running) {
            runOnUiThread(new ScanTimeoutTask(this));
            failed = true;
        } else if (retryCount == maxRetries) {
            if (!isFinishing()) {
                finishWithError("OCR识别超时");
            }
        } else {
            runOnUiThread(new ScanRetryTask(this));
        }

    }

    /**
     * Shoots only when the preview reports a successful focus; otherwise nothing happens, though
     * CaptureHandler still counts the attempt.
     */
    final void takePicture() {
        if (cameraPreview.IS_FOCUS_SUCCESS) {
            cameraPreview.takePhotos(pictureCallback);
            cameraPreview.setEnabled(true);
        }
    }

    /**
     * A TreeMap keeps the fields sorted by key when they are passed to SignUtils.sign with the
     * secret. "sign" is added after signing, so it is not part of its own input. Only the ID types
     * "0" and "1" send cardType.
     */
    final void uploadImage(String tmpImagePath) {
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("account", account);

        String url = "";
        switch (type) {
            case "0":
            case "1":
                fields.put("cardType", type);
                url = idcardUrl;
                break;
            case "2":
                url = bankcardUrl;
                break;
            case "3":
                url = bizlicenseUrl;
                break;
        }

        fields.put("packageId", packageId);
        // Milliseconds since the epoch, sent as a decimal string.
        fields.put("timestamp", new Date().getTime() + "");
        String sign = SignUtils.sign(fields, this.secret);
        fields.put("sign", sign);

        new HttpUploader(new OcrResultCallback(this)).upload(0, url, fields, tmpImagePath);
    }

    private Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);

    /**
     * Rotates around the centre, then shifts the result onto a canvas with width and height
     * swapped. For 90 degrees on a 4000x3000 bitmap, the rotation alone sends the top-left corner
     * to (3500, -500); adding (3000 - 3500, 0 + 500) moves it to (3000, 0), the top-right corner
     * of the 3000x4000 canvas.
     */
    Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);

        float[] values = new float[9];
        matrix.getValues(values);
        float x1, y1;
        if (degree == 90) {
            x1 = bitmap.getHeight();
            y1 = 0;
        } else {
            x1 = bitmap.getHeight();
            y1 = bitmap.getWidth();
        }

        // 平移旋转后的图像，使其落在新画布内
        matrix.postTranslate(x1 - values[2], y1 - values[5]);

        Bitmap target = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(bitmap, matrix, paint);

        return target;
    }

    @Override
    public void onBackPressed() {
        // Result 999 tells the caller the user backed out, as opposed to 1 for an error.
        setResult(999);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera);


        // On API 23 and above, the layout extends under a white status bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }

        // Only storage permission is requested here. The request is asynchronous, so setup
        // continues without waiting for the answer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // Registration must come before any CaptureEvent can arrive; onDestroy unregisters.
        EventBus.getDefault().register(this);


        cameraPreview = (CustomCameraPreview) findViewById(R.id.camera_surface);
        container = (LinearLayout) findViewById(R.id.ll_container);
        cropLayout = (CropRelativeLayout) findViewById(R.id.rl_crop);
        messageView = (TextView) findViewById(R.id.tv_message);
        closeView = (TextView) findViewById(R.id.tv_close);
        titleView = (TextView) findViewById(R.id.tv_titile);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        takePictureButton = (Button) findViewById(R.id.btn_take_picture);
        baseContainer = (LinearLayout) findViewById(R.id.ll_base_container);
        scanLine = (ImageView) findViewById(R.id.scan_line);

        // All four values come from the launching intent. The secret is used only to sign uploads.
        type = getIntent().getStringExtra("type");
        account = getIntent().getStringExtra("account");
        secret = getIntent().getStringExtra("secret");

        packageId = getIntent().getStringExtra("packageId");

        if (TextUtils.isEmpty(account)) {
            finishWithError("account can not be empty!");
        }
        if (TextUtils.isEmpty(secret)) {
            finishWithError("secret can not be empty!");
        }
        if (TextUtils.isEmpty(packageId)) {
            finishWithError("packageId can not be empty!");
        }

        // Must run after type is read, because both the texts and the crop ratio depend on it.
        updateHint();

        float translationX = scanLine.getTranslationX();

        // The scan line moves from its start offset to +280 dp, then to -280 dp, linearly over 5
        // s, and restarts forever.
        scanAnimator = ObjectAnimator.ofFloat(scanLine, "translationX", translationX, DensityUtils.dpToPx(this, 280.0f) ,DensityUtils.dpToPx(this, -280.0f));
        scanAnimator.setDuration(5000);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        scanAnimator.start();
        scanLine.setVisibility(View.VISIBLE);

        closeView.setOnClickListener(new CloseClickListener(this));

        baseContainer.setOnClickListener(new FocusClickListener(this));
    }

    @Override
    protected void onDestroy() {
        hintIndex = 0;
        cameraPreview.setEnabled(false);
        EventBus.getDefault().unregister(this);
        if (null != scanAnimator) {
            scanAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each CaptureEvent. It sends an empty message to
     * CaptureHandler and hides the manual shutter button.
     */
    public void onEventMainThread(CaptureEvent event) {
        if (running && capturing) {
            handler.sendEmptyMessage(0);
            takePictureButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Restarts the camera preview every time the activity returns to the foreground.
        if (cameraPreview != null) {
            cameraPreview.onStart();
        }
        // Back from onStop, the scan line shows and moves again.
        if (scanAnimator != null) {
            scanAnimator.resume();
            scanLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        // The preview is stopped, and the animation is paused rather than cancelled so that
        // onStart can resume it.
        super.onStop();
        if (cameraPreview != null) {
            cameraPreview.onStop();
        }
        scanLine.setVisibility(View.GONE);
        scanAnimator.pause();
        scanLine.setVisibility(View.GONE);
    }

}
