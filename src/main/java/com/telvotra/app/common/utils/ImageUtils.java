package com.telvotra.app.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

/**
 * Bitmaps for tickets: QR codes, CODE-128 bar codes and scaling.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap createQRImage(String content, int width, int height) {
        return ZXingUtils.createQRImage(content, width, height);
    }

    /**
     * A CODE-128 bar code of the given size, with the content printed below it when displayCode
     * is set; null when the content is empty or can't be encoded.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        Bitmap barcode;
        try {
            barcode = ZXingUtils.toBitmap(new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight));
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        if (!displayCode) {
            return barcode;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(desiredHeight / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        int band = (int) (paint.getTextSize() * 1.6f);
        Bitmap result = Bitmap.createBitmap(barcode.getWidth(), barcode.getHeight() + band, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(barcode, 0, 0, null);
        canvas.drawText(contents, barcode.getWidth() / 2f, barcode.getHeight() + paint.getTextSize(), paint);
        return result;
    }

    /**
     * The bitmap scaled to the given size.
     */
    public static Bitmap getZoomImage(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
