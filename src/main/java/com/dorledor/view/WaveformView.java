/*
 * Draws a list of fractional values as bottom-aligned bars across the view's width. Call
 * setResizedArray to supply the values; onDraw then renders them on the next draw.
 */
package com.dorledor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorledor.R;

import java.util.ArrayList;

public class WaveformView extends View {

    private ArrayList<Float> resizedArray;
    protected Paint mGridPaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridPaint.setAntiAlias(false);
        mGridPaint.setColor(getResources().getColor(R.color.audio_view_item_progress_empty));
    }

    public void setResizedArray(ArrayList<Float> resizedArray) {
        this.resizedArray = resizedArray;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (resizedArray != null) {
            int height = getMeasuredHeight();
            int i = 0;
            // Each value gets an equal slot, but at least 50 slots are used. With width 500 and 10
            // values, space is 500/50 = 10, and bar i runs from 5 + 10i to 10(i+1), which is half
            // a slot wide. An empty list also falls back to 50 slots.
            float width = getMeasuredWidth(),
                    space = width / resizedArray.size();
            if (resizedArray.size() < 50) space = width / 50F;
            for (Float resizedByte : resizedArray) {
                float left = space / 2F + i * space;
                // A value of 1 reaches the top of the view and 0 gives a bar with no height. With
                // height 100, a value of 0.5 gives top 50.
                float top = height - resizedByte * height;
                float right = (i + 1) * space;
                float bottom = height;

                canvas.drawRect(left, top, right, bottom, mGridPaint);
                i++;
            }
        }
    }
}
