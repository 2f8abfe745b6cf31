package com.telvotra.app.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes as bitmaps: plain, with a caption below, or with a logo in the middle.
 */
public final class ZXingUtils {

    private ZXingUtils() {
    }

    /**
     * A black-on-white QR code of the given size; null when the content is empty or can't be
     * encoded.
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            return toBitmap(encode(content, width, height, ErrorCorrectionLevel.M));
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * A 300x300 QR code with the logo drawn at a fifth of its width in the middle (the high error
     * correction level keeps it readable).
     */
    public static Bitmap createCode(String content, Bitmap logo) throws WriterException {
        Bitmap qr = toBitmap(encode(content, 300, 300, ErrorCorrectionLevel.H));
        if (logo == null) {
            return qr;
        }
        int size = qr.getWidth() / 5;
        int left = (qr.getWidth() - size) / 2;
        int top = (qr.getHeight() - size) / 2;
        new Canvas(qr).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
        return qr;
    }

    /**
     * The bitmap with the text centred in a white band below it; the bitmap itself when either
     * is missing.
     */
    public static Bitmap addText(Bitmap bitmap, String text) {
        if (bitmap == null || text == null || text.isEmpty()) {
            return bitmap;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(bitmap.getWidth() / 10f);
        paint.setTextAlign(Paint.Align.CENTER);
        int band = (int) (paint.getTextSize() * 2);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + band, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawText(text, bitmap.getWidth() / 2f, bitmap.getHeight() + band * 0.65f, paint);
        return result;
    }

    private static BitMatrix encode(String content, int width, int height, ErrorCorrectionLevel level) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, 1);
        return new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
