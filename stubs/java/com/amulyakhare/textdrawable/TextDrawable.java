// Stand-in for com.amulyakhare:textdrawable's TextDrawable, which is not served: a Drawable that
// paints the given letters centred on a round of the given colour, with the builder calls the
// app's ImageUtils make (beginConfig, fontSize, withBorder, endConfig, round, build).
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Paints the text centred on an oval or rectangle filled with the given colour, with a darker
 * border when one is set. Unlike the library, this stub always draws white text in the bold
 * default typeface, and its builder lacks options such as textColor, useFont, bold and buildRect.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final int fontSize;
    private final int borderThickness;
    private final boolean round;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(Builder builder, String text, int color) {
        this.text = text;
        this.fontSize = builder.fontSize;
        this.borderThickness = builder.borderThickness;
        this.round = builder.round;
        shapePaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
        // The border is the fill colour at 90 % brightness.
        borderPaint.setColor(Color.rgb((int) (Color.red(color) * 0.9f), (int) (Color.green(color) * 0.9f),
                (int) (Color.blue(color) * 0.9f)));
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        RectF shape = new RectF(b);
        shape.inset(borderThickness / 2f, borderThickness / 2f);
        if (round) {
            canvas.drawOval(shape, shapePaint);
            if (borderThickness > 0) canvas.drawOval(shape, borderPaint);
        } else {
            canvas.drawRect(shape, shapePaint);
            if (borderThickness > 0) canvas.drawRect(shape, borderPaint);
        }
        // Without a font size the letters take half of the smaller side.
        textPaint.setTextSize(fontSize > 0 ? fontSize : Math.min(b.width(), b.height()) / 2f);
        float baseline = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, b.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    public static class Builder implements IBuilder {
        private int fontSize = -1;
        private int borderThickness;
        private boolean round;

        public Builder beginConfig() {
            return this;
        }

        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        public Builder withBorder(int thickness) {
            borderThickness = thickness;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public IBuilder round() {
            round = true;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
