// Stand-in for QrCodeScan's utils.QRUtils: draws a QR code (zxing core's QRCodeWriter) with a logo in the middle.
package cn.bertsir.zbar.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QRUtils {
    private static final QRUtils INSTANCE = new QRUtils();
    private static final int SIZE = 500;

    public static QRUtils getInstance() {
        return INSTANCE;
    }

    /** The QR code of content, SIZE px square, with logo (if any) scaled to a fifth of it in the centre; null for no content. */
    public Bitmap createQRCodeAddLogo(String content, Bitmap logo) {
        if (TextUtils.isEmpty(content)) return null;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] px = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) px[y * SIZE + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
        }
        Bitmap qr = Bitmap.createBitmap(px, SIZE, SIZE, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            Canvas c = new Canvas(qr);
            float side = SIZE / 5f, left = (SIZE - side) / 2, pad = side / 10;
            Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
            white.setColor(Color.WHITE);
            c.drawRoundRect(new RectF(left - pad, left - pad, left + side + pad, left + side + pad), pad, pad, white);
            c.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()), new RectF(left, left, left + side, left + side), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return qr;
    }
}
