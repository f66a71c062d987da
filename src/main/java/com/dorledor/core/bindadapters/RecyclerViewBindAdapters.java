/*
 * Static data binding adapters that configure a RecyclerView from layout attributes: a scroll
 * callback, a vertical list with dividers, two identical horizontal setups, and a list whose
 * layout manager and stacking come from the binding. Each adapter works only on the view it
 * receives, so attributes bound on one view all change that same view's layout manager, adapter,
 * decorations and animator. listStackAdapter relies on the view's existing item animator rather
 * than installing one.
 */
package com.dorledor.core.bindadapters;

import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.dorledor.R;

public class RecyclerViewBindAdapters {

    @BindingAdapter("onScroll")
    public static void setOnScrollListener(@NonNull RecyclerView view, @Nullable final OnSrollListenerRecyclerView listener) {
        // A null callback registers nothing, so binding null does not remove a listener added
        // earlier.
        if (listener == null) return;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                listener.onScroll(recyclerView, dx, dy);
            }
        });
    }

    @BindingAdapter(value = {"listAdapter"}, requireAll = false)
    public static void listBindAdapter(@NonNull RecyclerView view, RecyclerView.Adapter adapter) {
        // With no adapter the view is left untouched, including its layout manager and dividers.
        if (adapter == null) return;
        view.setAdapter(adapter);
        // A LinearLayoutManager built from a context alone is vertical, and the divider below
        // takes its orientation from it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        view.setLayoutManager(layoutManager);
        view.setHasFixedSize(true);

        // addItemDecoration appends, so every call with a non-null adapter adds one more divider
        // decoration.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(view.getContext(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.divider_list_simple));
        view.addItemDecoration(dividerItemDecoration);
    }

    @BindingAdapter(value = {"adapter"}, requireAll = false)
    public static void bindAdapter(@NonNull RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Unlike listAdapter, this runs even for a null adapter, giving a horizontal list laid out
        // in normal (not reversed) order.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binding of horizontal view photos
     *
     * @param adapter adapter
     */
    @BindingAdapter(value = {"multiAdapterHorizontalPhotos"}, requireAll = false)
    public static void bindMultiAdapterHorizontalPhotos(@NonNull RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Same setup as bindAdapter, kept under a separate attribute name.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @BindingAdapter(value = {"listStackAdapter", "fromEnd", "layoutManager"}, requireAll = false)
    public static void listStackBindAdapter(@NonNull RecyclerView view, RecyclerView.Adapter adapter, boolean isFromEnd, LinearLayoutManager layoutManager) {
        view.setAdapter(adapter);
        // stackFromEnd is only ever switched on here, never back off, and only when a manager is
        // bound.
        if (isFromEnd && layoutManager != null)
            layoutManager.setStackFromEnd(true);
        // A null layoutManager is handed to the view as is.
        view.setLayoutManager(layoutManager);
        // The cast requires the view's current animator to be a SimpleItemAnimator, such as the
        // default one; turning off change animations stops updated items from being animated as
        // changes.
        SimpleItemAnimator animator = (SimpleItemAnimator) view.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }
}
