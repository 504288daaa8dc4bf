/*
 * Drives an android.hardware.Camera on this surface. onStart opens and configures the camera once.
 * A preview runs only when the camera is open and the surface exists, so startPreview is called
 * from both onStart and surfaceCreated, and either order works. While previewing, focusTask
 * autofocuses every 2000 ms, first after 1000 ms. takePhotos pauses this until the picture
 * arrives, and onStop releases the camera.
 */
package com.garrator.ocrsdk;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Function：相机预览，预览期间定时自动对焦；无相机时预览保持空白
 */
public class CustomCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    static final String TAG = CustomCameraPreview.class.getSimpleName();
    private static final long FOCUS_INTERVAL = 2000;

    /**
     * Other classes in the package read and reset this flag. For example, OcrResultCallback clears
     * it when recognition fails.
     */
    boolean IS_FOCUS_SUCCESS = false;

    private Camera camera;
    private boolean surfaceReady;
    private boolean previewing;
    private final CameraFocusListener focusListener = new CameraFocusListener(this);
    /**
     * The task reposts itself, so it repeats until removeCallbacks cancels it. focus() quietly
     * skips while not previewing.
     */
    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            focus();
            postDelayed(this, FOCUS_INTERVAL);
        }
    };

    public CustomCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Camera.open throws RuntimeException when it cannot connect and returns null when there is no
     * back camera. In both cases camera stays null and nothing else happens. An already open
     * camera only has its preview restarted.
     */
    public void onStart() {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                Log.e(TAG, "打开相机失败", e);
            }
            if (camera == null) return;
            configure();
        }
        startPreview();
    }

    public void onStop() {
        // The focus loop is cancelled first. Errors while stopping are ignored so that release()
        // always runs.
        removeCallbacks(focusTask);
        previewing = false;
        if (camera != null) {
            try {
                camera.cancelAutoFocus();
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    public void takePhotos(final Camera.PictureCallback callback) {
        // Clearing previewing first makes a second takePhotos call, and focus(), do nothing until
        // the preview restarts.
        if (camera == null || !previewing) return;
        previewing = false;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    startPreview(); // 拍照后预览会停止，重新开启以便继续识别
                    callback.onPictureTaken(data, cam);
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "拍照失败", e);
            // When takePicture fails, the caller still gets its callback, with null data, so its
            // failure path runs.
            startPreview();
            callback.onPictureTaken(null, camera);
        }
    }

    void focus() {
        // Any running autofocus is cancelled before a new one starts. Disabling the view also
        // stops focusing.
        if (camera == null || !previewing || !isEnabled()) return;
        try {
            camera.cancelAutoFocus();
            camera.autoFocus(focusListener);
        } catch (RuntimeException e) {
            Log.e(TAG, "对焦失败", e);
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) return;
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            previewing = true;
            // Removing before posting keeps a single focus loop alive when startPreview runs more
            // than once.
            removeCallbacks(focusTask);
            postDelayed(focusTask, FOCUS_INTERVAL / 2);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "开启预览失败", e);
        }
    }

    private void configure() {
        try {
            // Rotates the preview 90 degrees so it appears upright in portrait.
            camera.setDisplayOrientation(90);
            Camera.Parameters params = camera.getParameters();
            List<String> modes = params.getSupportedFocusModes();
            // Auto focus is set only if the device supports it. Otherwise the device's default
            // mode stays.
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            Camera.Size preview = pickSize(params.getSupportedPreviewSizes());
            if (preview != null) params.setPreviewSize(preview.width, preview.height);
            Camera.Size picture = pickSize(params.getSupportedPictureSizes());
            if (picture != null) params.setPictureSize(picture.width, picture.height);
            params.setPictureFormat(ImageFormat.JPEG);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            Log.e(TAG, "设置相机参数失败", e);
        }
    }

    /** 取不超过 1920 宽的最大尺寸 */
    private static Camera.Size pickSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) return null;
        // Example: from 2560x1440, 1920x1080 and 1280x720, the 2560 size is skipped and 1920x1080
        // (2,073,600 pixels) beats 1280x720. A null list, or no width up to 1920, gives null, and
        // configure keeps the default size.
        for (Camera.Size s : sizes) {
            if (s.width <= 1920 && (best == null || s.width * s.height > best.width * best.height)) best = s;
        }
        return best;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open, and the next surfaceCreated restarts the preview.
        surfaceReady = false;
        removeCallbacks(focusTask);
        previewing = false;
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
