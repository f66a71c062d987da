/*
 * Draws a red round badge holding a white count over the button's top-right corner, but only while
 * the counter is on and the count is above zero. setCount and setCounterOn each store their value
 * and call invalidate, so the change shows on the next onDraw pass. onDraw paints the button first
 * and the badge on top of it.
 */
package com.dorledor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

/**
 * Floating button with a round badge in its top right corner showing a count; the badge is drawn
 * while the counter is on and the count is above zero.
 */
public class CounterFloatingButton extends FloatingActionButton {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private boolean counterOn = true;

    public CounterFloatingButton(Context context) {
        this(context, null);
    }

    public CounterFloatingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both paints are set up once here and reused on every draw; only the text size changes per
     * draw.
     */
    public CounterFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCounterOn(boolean counterOn) {
        this.counterOn = counterOn;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!counterOn || count <= 0) {
            return;
        }
        // The radius is a sixth of the shorter side, so the badge touches the top and right edges.
        // For a 168x168 button the radius is 28 and the centre is at (140, 28).
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        // The three-character "99+" gets smaller text (0.8 times the radius) so that it fits
        // inside the circle.
        textPaint.setTextSize(radius * (count > 99 ? 0.8f : 1.1f));
        String text = count > 99 ? "99+" : String.valueOf(count);
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline until the glyphs sit centred on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
