/*
 * Data binding adapters that start an animation, keep a single child in a frame, set four
 * paddings, or show an observable list as inflated child views. For lists, setEntries stores one
 * EntriesChangedListener per ViewGroup in its R.id.bindingEntriesListener tag. It moves that
 * listener from the old list to the new one. fillEntries is the one rebuild path, used on the
 * first bind and on every later list change.
 */
package com.dorledor.core.bindadapters;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorledor.BR;
import com.dorledor.R;

import java.util.List;

public class ViewBindAdapters {

    /**
     * Starts the animation on the view; null leaves the view as it is.
     */
    @BindingAdapter("animation")
    public static void setAnimation(@NonNull View view, @Nullable Animation animation) {
        if (animation != null) {
            view.startAnimation(animation);
        }
    }

    /**
     * Makes the view the only child of the frame, taking it from any parent it had before; null
     * empties the frame.
     */
    @BindingAdapter("childView")
    public static void bindSetChildViewToFrameLayout(@NonNull FrameLayout frameLayout, @Nullable View child) {
        // The child is already the frame's sole child, so it is kept instead of being removed and
        // added again.
        if (child != null && child.getParent() == frameLayout && frameLayout.getChildCount() == 1) {
            return;
        }
        frameLayout.removeAllViews();
        if (child == null) {
            return;
        }
        // ViewGroup.addView throws when the child still has a parent, so it is detached from its
        // old parent first.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        frameLayout.addView(child);
    }

    /**
     * Paddings as {left, top, right, bottom} in pixels; null leaves them as they are.
     */
    @BindingAdapter("paddings")
    public static void setPaddings(@NonNull LinearLayout layout, @Nullable int[] paddings) {
        // Arrays of any other length are ignored: {8, 8} leaves the padding as it was.
        if (paddings != null && paddings.length == 4) {
            layout.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
        }
    }

    /**
     * One child per entry, each inflated from the layout and bound to its entry as "data"; the
     * children follow later changes of the list.
     */
    @BindingAdapter({"entries", "layout"})
    public static <T> void setEntries(@NonNull ViewGroup viewGroup, ObservableList<T> oldEntries, @LayoutRes int oldLayoutId,
                                      ObservableList<T> newEntries, @LayoutRes int newLayoutId) {
        // Data binding passes both old and new values; the same list and layout mean the current
        // children and listener still fit.
        if (oldEntries == newEntries && oldLayoutId == newLayoutId) {
            return;
        }
        EntriesChangedListener listener = (EntriesChangedListener) viewGroup.getTag(R.id.bindingEntriesListener);
        // Detaching from the old list stops its changes from rebuilding this ViewGroup after it
        // shows another list.
        if (oldEntries != null && listener != null) {
            oldEntries.removeOnListChangedCallback(listener);
        }
        if (newEntries == null) {
            // Clearing the tag keeps a later bind from removing a listener that no list holds any
            // more.
            viewGroup.setTag(R.id.bindingEntriesListener, null);
            viewGroup.removeAllViews();
            return;
        }
        // The listener is registered before the first fill, so later changes reach it.
        EntriesChangedListener<T> newListener = new EntriesChangedListener<>(viewGroup, newLayoutId);
        viewGroup.setTag(R.id.bindingEntriesListener, newListener);
        newEntries.addOnListChangedCallback(newListener);
        fillEntries(viewGroup, newEntries, newLayoutId);
    }

    private static void fillEntries(ViewGroup viewGroup, List<?> entries, int layoutId) {
        viewGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        for (Object entry : entries) {
            // The view is not attached here; it is added below only after its data is bound.
            // executePendingBindings applies the entry at once rather than on the next frame.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false);
            binding.setVariable(BR.data, entry);
            binding.executePendingBindings();
            viewGroup.addView(binding.getRoot());
        }
    }

    /**
     * Each callback ignores its range and rebuilds every child. Inserting one item into a 50-item
     * list inflates 51 views.
     */
    private static class EntriesChangedListener<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final ViewGroup target;
        private final int layoutId;

        EntriesChangedListener(ViewGroup target, int layoutId) {
            this.target = target;
            this.layoutId = layoutId;
        }

        @Override
        public void onChanged(ObservableList<T> sender) {
            fillEntries(target, sender, layoutId);
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            fillEntries(target, sender, layoutId);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            fillEntries(target, sender, layoutId);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            fillEntries(target, sender, layoutId);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            fillEntries(target, sender, layoutId);
        }
    }
}
