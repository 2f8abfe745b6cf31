/*
 * Shows the camera preview in a SurfaceView and can paint a square frame over it. The camera and
 * the surface may come up in either order: startCamera() starts the preview if the surface already
 * exists, and surfaceCreated() does so if the camera is already open. Recognition handles one
 * frame at a time: requestFrame() asks for a single preview frame, onPreviewFrame() decodes it on
 * a new thread, and the result comes back on the main thread, which either reports a code and
 * stops or asks for the next frame. The decoding flag keeps requestFrame() from asking for a frame
 * while a decode is still in progress.
 */
package com.telvotra.app.widget.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Camera preview that reads QR and bar codes. startCamera() opens the back camera and shows its
 * preview, showScanRect() draws the scan frame, and startSpot() decodes preview frames with ZXing
 * until one holds a code, which goes to the delegate; recognition then stops until startSpot() is
 * called again.
 */
public class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final SurfaceView surfaceView;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Brings each decode result back to the main thread, where the flags and the delegate are
     * handled.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reused for every frame and reset after each decode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    private Camera camera;
    private boolean surfaceReady;
    private boolean showScanRect;
    /**
     * Set by startSpot() and stopSpot(), and read by the preview callback and the posted result.
     */
    private volatile boolean spotting;
    /**
     * True from the moment a frame goes to a decode thread until its result is handled on the main
     * thread.
     */
    private volatile boolean decoding;
    private Delegate delegate;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        // The surface callbacks keep surfaceReady in step with the surface and start or stop the
        // preview.
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.parseColor("#3FC688"));
        framePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Opens the back camera and starts its preview; recognition is not started.
     */
    public void startCamera() {
        // A second call keeps the camera that is already open.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() returns null when there is no back-facing camera and throws when the
            // camera cannot be connected; both cases end in the error callback below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        // Without a surface the preview waits; surfaceCreated() starts it later.
        if (surfaceReady) {
            startPreview();
        }
    }

    public void stopCamera() {
        // Stops recognition first so that no new frame request is made, then clears the callback
        // before releasing the camera.
        stopSpot();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void showScanRect() {
        showScanRect = true;
        invalidate();
    }

    public void hiddenScanRect() {
        showScanRect = false;
        invalidate();
    }

    public void startSpot() {
        spotting = true;
        // Does nothing while there is no camera; startPreview() calls requestFrame() again, so a
        // startSpot() made before the preview started still takes effect.
        requestFrame();
    }

    public void stopSpot() {
        spotting = false;
        if (camera != null) {
            // Clears a pending frame request; a decode that is already running still finishes, but
            // its result is dropped by the !spotting check.
            camera.setOneShotPreviewCallback(null);
        }
    }

    public void onDestroy() {
        stopCamera();
        // Dropped so that later callbacks reach no delegate.
        delegate = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            // Rotates only what is displayed; the preview bytes passed to onPreviewFrame keep the
            // camera's own orientation.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            // Picks up a startSpot() that was called before the preview ran.
            requestFrame();
        } catch (Exception e) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    private void requestFrame() {
        if (spotting && camera != null && !decoding) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Drops a frame that arrives after stopSpot().
        if (!spotting || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // Set before the thread starts, so requestFrame() asks for no more frames until this
        // result is handled.
        decoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the early return, so a later startSpot() can request
                        // frames again.
                        decoding = false;
                        if (!spotting) {
                            return;
                        }
                        if (text != null) {
                            // Cleared before the delegate is called, so the delegate may call
                            // startSpot() to scan again.
                            spotting = false;
                            if (delegate != null) {
                                delegate.onScanQRCodeSuccess(text);
                            }
                        } else {
                            // No code in this frame, so the next frame is requested.
                            requestFrame();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads a code from an NV21 preview frame; null when the frame holds none.
     */
    String decode(byte[] data, int width, int height) {
        try {
            // Uses the first width*height bytes of the NV21 frame as the luminance plane and
            // searches the whole frame, not only the drawn scan square.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException | RuntimeException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showScanRect) {
            // Example: a 1080x1920 view gives side 720, left 180 and top 600.
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(new Rect(left, top, left + side, top + side), framePaint);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; the camera stays open, and surfaceCreated() restarts the
        // preview.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public interface Delegate {
        /**
         * A code was read; recognition has stopped.
         */
        void onScanQRCodeSuccess(String result);

        /**
         * Called when the camera cannot be opened or its preview cannot be started.
         */
        void onScanQRCodeOpenCameraError();
    }
}
