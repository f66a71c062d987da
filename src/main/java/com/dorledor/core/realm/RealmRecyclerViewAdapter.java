/*
 * The change listener is registered only when autoUpdate is set, the adapter is attached and the
 * data is RealmResults. Attach, detach and updateData add or remove it on the current collection.
 * getItemCount and getItem give 0 and null while the collection is null or no longer valid.
 */
package com.dorledor.core.realm;

import android.support.v7.widget.RecyclerView;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollection;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * RecyclerView adapter over Realm results. With autoUpdate, while the adapter is attached to a
 * RecyclerView, every change of the results reaches rangeRemoved (deletions, last first),
 * rangeInserted and rangeChanged; subclasses override those to keep their own state in step.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final boolean autoUpdate;
    private OrderedRealmCollection<T> data;
    /**
     * Both addListener and removeListener check this flag, so the listener exists only between
     * attach and detach.
     */
    private boolean attached;

    private final OrderedRealmCollectionChangeListener<RealmResults<T>> listener =
            new OrderedRealmCollectionChangeListener<RealmResults<T>>() {
                @Override
                public void onChange(RealmResults<T> collection, OrderedCollectionChangeSet changeSet) {
                    // No change set: the results were loaded for the first time.
                    if (changeSet == null) {
                        notifyDataSetChanged();
                        return;
                    }
                    OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
                    // Deletion ranges use indices of the old collection. Removing the last range
                    // first keeps the earlier start indices right: with ranges at 1 (length 1) and
                    // 4 (length 2), items 4–5 go first, and index 1 still means the same item.
                    for (int i = deletions.length - 1; i >= 0; i--) {
                        rangeRemoved(deletions[i].startIndex, deletions[i].length);
                    }
                    // Insertions are applied in ascending order once the deletions are done.
                    for (OrderedCollectionChangeSet.Range range : changeSet.getInsertionRanges()) {
                        rangeInserted(range.startIndex, range.length);
                    }
                    for (OrderedCollectionChangeSet.Range range : changeSet.getChangeRanges()) {
                        rangeChanged(range.startIndex, range.length);
                    }
                }
            };

    /**
     * No listener is registered here; that waits until the adapter is attached.
     */
    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.data = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The flag must be set before addListener, which does nothing while attached is false.
        attached = true;
        addListener(data);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removal happens while attached is still true; the reverse order would skip the removal
        // and leave the listener on the results.
        removeListener(data);
        attached = false;
    }

    protected void rangeInserted(int startIndex, int length) {
        notifyItemRangeInserted(startIndex, length);
    }

    protected void rangeRemoved(int startIndex, int length) {
        notifyItemRangeRemoved(startIndex, length);
    }

    protected void rangeChanged(int startIndex, int length) {
        notifyItemRangeChanged(startIndex, length);
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? data.size() : 0;
    }

    public T getItem(int index) {
        return isDataValid() ? data.get(index) : null;
    }

    public OrderedRealmCollection<T> getData() {
        return data;
    }

    /** Shows another collection (e.g. search results) and listens to it instead. */
    public void updateData(OrderedRealmCollection<T> data) {
        // The listener is removed using the old collection, before the field is replaced.
        removeListener(this.data);
        this.data = data;
        addListener(data);
        // A full refresh, since the new collection's positions have no relation to the old ones.
        notifyDataSetChanged();
    }

    private boolean isDataValid() {
        return data != null && data.isValid();
    }

    @SuppressWarnings("unchecked")
    private void addListener(OrderedRealmCollection<T> data) {
        if (autoUpdate && attached && data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void removeListener(OrderedRealmCollection<T> data) {
        if (autoUpdate && attached && data instanceof RealmResults) {
            ((RealmResults<T>) data).removeChangeListener(listener);
        }
    }
}
