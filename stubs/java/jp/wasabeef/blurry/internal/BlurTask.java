// Stand-in for Blurry 2.x's internal BlurTask, which is not served (Blurry 4 has no public
// BlurTask/BlurFactor): on a worker thread it scales the bitmap to the factor's size divided by its
// sampling, applies a box blur of the factor's radius (a horizontal and a vertical pass), and hands
// the result to the callback on the main thread.
package jp.wasabeef.blurry.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

public class BlurTask {

    public interface Callback {
        void done(BitmapDrawable drawable);
    }

    private final Resources resources;
    private final Bitmap bitmap;
    private final BlurFactor factor;
    private final Callback callback;

    public BlurTask(Context context, Bitmap bitmap, BlurFactor factor, Callback callback) {
        this.resources = context == null ? null : context.getResources();
        this.bitmap = bitmap;
        this.factor = factor;
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurred = blur(bitmap, factor);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(new BitmapDrawable(resources, blurred));
                    }
                });
            }
        }).start();
    }

    private static Bitmap blur(Bitmap source, BlurFactor factor) {
        int sampling = Math.max(1, factor.sampling);
        int w = Math.max(1, factor.width / sampling);
        int h = Math.max(1, factor.height / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        boxPass(pixels, temp, w, h, factor.radius, true);
        boxPass(temp, pixels, w, h, factor.radius, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Each output pixel is the mean of the pixels within radius along a row or a column. */
    private static void boxPass(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
