package com.dorledor.core.bindadapters;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewCoordinatesBindAdapters {

    /**
     * Sentinel that the setters skip; the bound float must equal -1.65f exactly to be ignored.
     */
    public static float DO_NOT_SET_COORD = -1.65f;

    /**
     * Binder for listen the change of the x coordinate to using two way binding
     * @param view view to listen the changes
     * @param coordChange listener that allows to send the data about changed coordinate
     */
    @BindingAdapter(value = "viewXCoord")
    public static void setXCoordinateListener(@NonNull View view, @Nullable final InverseBindingListener coordChange) {
        if (coordChange == null) {
            return;
        } else {
            // Runs on every layout pass of the whole view tree, so the inverse getter re-reads X
            // after each layout.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Makes data binding call getViewXCoord and push the value back to the model.
                    coordChange.onChange();
                }
            });
        }
    }

    /**
     * Binder for listen the change of the y coordinate to using two way binding
     * @param view view to listen the changes
     * @param coordChange listener that allows to send the data about changed coordinate
     */
    @BindingAdapter(value = "viewYCoord")
    public static void setYCoordinateListener(@NonNull View view, @Nullable final InverseBindingListener coordChange) {
        if (coordChange == null) {
            return;
        } else {
            // Runs on every layout pass of the view tree, so the inverse getter re-reads Y after
            // each layout.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    coordChange.onChange();
                }
            });
        }
    }

    /**
     * Using in databinding to get the value of the view x coordinate to two way binding,
     * is required to assign the event attribute to the view
     * @param view view from coordinate would get
     * @return value of x attribute
     */
    @InverseBindingAdapter(attribute = "viewXCoord")
    public static float getViewXCoord(@NonNull View view) {
        // Position including translation (left + translationX).
        return view.getX();
    }

    /**
     * Uses in databinding to set the coordinate x of view after the change.
     * Use the DO_NOT_SET_COORD to set value do not change.
     * @param view view  at what need to change the coordinate
     * @param newValue new value of coordinate x
     */
    @BindingAdapter("viewXCoord")
    public static void setViewXCoord(@NonNull View view, float newValue) {
        // Skipping an unchanged value breaks the loop: set X, layout, onChange, model, set the
        // same X again.
        if (newValue != view.getX() && newValue != DO_NOT_SET_COORD) {
            // Moves the view by changing translationX; its layout position stays.
            view.setX(newValue);
        }
    }

    /**
     * Using in databinding to get the value of the view y coordinate to two way binding,
     * is required to assign the event attribute to the view
     * @param view view from coordinate would get
     * @return value of y attribute
     */
    @InverseBindingAdapter(attribute = "viewYCoord")
    public static float getViewYCoord(@NonNull View view) {
        return view.getY();
    }

    /**
     * Uses in databinding to set the coordinate y of view after the change.
     * Use the DO_NOT_SET_COORD to set value do not change.
     * @param view view at what need to change the coordinate
     * @param newValue new value of coordinate y
     */
    @BindingAdapter("viewYCoord")
    public static void setViewYCoord(@NonNull View view, float newValue) {
        // Skipping an unchanged value stops the two-way binding from feeding the same Y back in a
        // loop.
        if (newValue != view.getY() && newValue != DO_NOT_SET_COORD) {
            view.setY(newValue);
        }
    }
}
