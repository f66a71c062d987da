/*
 * Shows a message row's send state on the row itself. setSending fades the whole row through view
 * alpha. setError stores a flag and asks for a redraw only when it changes. dispatchDraw paints
 * the error mark after the children, so the mark lies on top of them. The two states are
 * independent, so a row can be faded and marked at the same time.
 */
package com.dorledor.core.screens.messaging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of every message row. A message that failed to send gets a red round "!" mark in its top
 * end corner; a message still being sent is drawn half transparent.
 */
public class MessageLayout extends LinearLayout {

    /**
     * Alpha used while sending. setSending(false) sets it back to 1, and because it is view alpha
     * it fades every child too.
     */
    private static final float SENDING_ALPHA = 0.5f;

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean error;
    private boolean sending;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markPaint.setColor(Color.RED);
        markTextPaint.setColor(Color.WHITE);
        markTextPaint.setTextAlign(Paint.Align.CENTER);
        markTextPaint.setFakeBoldText(true);
    }

    public void setError(boolean error) {
        // Only a real change invalidates, so binding the same state again costs no redraw.
        if (this.error != error) {
            this.error = error;
            invalidate();
        }
    }

    public void setSending(boolean sending) {
        this.sending = sending;
        setAlpha(sending ? SENDING_ALPHA : 1f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the mark covers them and is not hidden beneath them.
        super.dispatchDraw(canvas);
        if (!error) {
            return;
        }
        // The radius is 8 dp in pixels. At density 2 it is 16 px, so with width 300 and
        // paddingRight 10, cx = 274 and the circle spans 258 to 290, touching the right padding
        // edge.
        float radius = 8 * getResources().getDisplayMetrics().density;
        float cx = getWidth() - getPaddingRight() - radius;
        float cy = getPaddingTop() + radius;
        canvas.drawCircle(cx, cy, radius, markPaint);
        markTextPaint.setTextSize(radius * 1.5f);
        // ascent is negative and descent positive, so half their sum is the offset from the
        // baseline to the glyph's middle, and subtracting it centres the "!" on cy. The text size
        // is 1.5 × radius, which is 24 px at density 2.
        canvas.drawText("!", cx, cy - (markTextPaint.descent() + markTextPaint.ascent()) / 2, markTextPaint);
    }
}
