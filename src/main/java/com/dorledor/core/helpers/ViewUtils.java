package com.dorledor.core.helpers;

import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dorledor.R;

public final class ViewUtils {

    /**
     * The view's bounds in screen coordinates.
     */
    public static Rect getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static void setItemDecoratorToList(RecyclerView list) {
        setItemDecoratorToList(list, true);
    }

    /**
     * Draws the app's divider between the rows of a vertical list. A list that grows with its
     * content (one inside a scrolling layout) passes hasFixedSize false.
     */
    public static void setItemDecoratorToList(RecyclerView list, boolean hasFixedSize) {
        DividerItemDecoration divider = new DividerItemDecoration(list.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(list.getContext(), R.drawable.divider_list_simple));
        list.addItemDecoration(divider);
        list.setHasFixedSize(hasFixedSize);
    }

    /**
     * Shows the view's content description as a short toast just below the view, as a tooltip
     * for an icon-only button; a view without a description shows nothing.
     */
    public static void showViewTooltip(View view) {
        CharSequence description = view.getContentDescription();
        if (TextUtils.isEmpty(description)) {
            return;
        }
        Rect bounds = getLocationOnScreen(view);
        Toast toast = Toast.makeText(view.getContext(), description, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.START, bounds.left, bounds.bottom);
        toast.show();
    }
}
