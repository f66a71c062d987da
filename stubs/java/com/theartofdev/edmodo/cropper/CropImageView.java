// Stand-in for the android-image-cropper library's CropImageView, which is not served: an
// ImageView that loads the image from a Uri, lets the user drag out the crop rectangle (the whole
// image until then), and crops the loaded bitmap to that rectangle at the requested size. Loading
// and cropping run on a worker thread; the listeners are called on the main thread.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picture from a Uri, keeps a crop rectangle in the bitmap's pixels, and crops the bitmap
 * to it on a worker thread. Unlike the library's view, it shows a plain white frame with no
 * handles, guidelines or aspect ratio, and each drag draws a new rectangle instead of moving an
 * edge.
 */
public class CropImageView extends ImageView {

    public enum RequestSizeOptions {
        RESIZE_EXACT
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint();
    private OnSetImageUriCompleteListener setImageUriListener;
    private OnCropImageCompleteListener cropListener;
    private Bitmap bitmap;
    private final Rect cropRect = new Rect();
    private float startX, startY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageUriListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    /** The rectangle to crop in the loaded bitmap's pixels, or null before an image is loaded. */
    public Rect getCropRect() {
        return bitmap == null ? null : new Rect(cropRect);
    }

    public void setImageUriAsync(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                Exception error = null;
                try {
                    InputStream in = getContext().getContentResolver().openInputStream(uri);
                    try {
                        // The image is decoded at full size, with no downsampling and no rotation
                        // from the EXIF orientation, both of which the library applies.
                        loaded = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) in.close();
                    }
                    if (loaded == null) error = new IOException("Cannot decode image " + uri);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = loaded;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            bitmap = result;
                            cropRect.set(0, 0, result.getWidth(), result.getHeight());
                            setImageBitmap(result);
                        }
                        if (setImageUriListener != null) {
                            setImageUriListener.onSetImageUriComplete(CropImageView.this, uri, failure);
                        }
                    }
                });
            }
        }).start();
    }

    public void getCroppedImageAsync(final int reqWidth, final int reqHeight, RequestSizeOptions options) {
        final Bitmap source = bitmap;
        final Rect rect = new Rect(cropRect);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = null;
                Exception error = null;
                try {
                    Bitmap part = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                    // The options argument is ignored, so the result is always scaled to exactly
                    // reqWidth by reqHeight. That matches the library only for RESIZE_EXACT.
                    cropped = Bitmap.createScaledBitmap(part, reqWidth, reqHeight, true);
                } catch (Exception e) {
                    error = e;
                }
                final CropResult result = new CropResult(cropped, error);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cropListener != null) cropListener.onCropImageComplete(CropImageView.this, result);
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return super.onTouchEvent(event);
        float[] p = toBitmapPoint(event.getX(), event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = p[0];
            startY = p[1];
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            cropRect.set((int) Math.min(startX, p[0]), (int) Math.min(startY, p[1]),
                    (int) Math.max(startX, p[0]), (int) Math.max(startY, p[1]));
            // A tap (or a drag outside the image) selects the whole image again.
            if (!cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || cropRect.isEmpty()) {
                cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF frame = new RectF(cropRect);
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }

    private float[] toBitmapPoint(float x, float y) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(p);
        return p;
    }
}
