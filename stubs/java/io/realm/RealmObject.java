// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
// A managed object is the instance held in a store; model classes keep their fields in plain Java fields.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class RealmObject implements RealmModel {
    transient Store store;
    /** The store versions that added and deleted it (0: not deleted); see Store.seen. */
    transient long createdAt, deletedAt;
    private transient List<Object> listeners;
    private transient ObjectObserver observer;

    public final boolean isValid() {
        return deletedAt == 0 || deletedAt > store.seen();
    }

    public final boolean isManaged() {
        return store != null;
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(Collections.singletonList(this));
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addListener(listener);
    }

    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        addListener(listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public final void removeChangeListeners() {
        removeAllChangeListeners();
    }

    public final void removeAllChangeListeners() {
        if (listeners != null) {
            listeners.clear();
        }
        if (observer != null) {
            store.observers.remove(observer);
            observer = null;
        }
    }

    /**
     * This stub stores a null listener, and it adds the same listener a second time so that it is
     * called twice. Realm throws IllegalArgumentException for a null listener and ignores one that
     * is already registered.
     */
    private void addListener(Object listener) {
        if (store == null) {
            throw new IllegalArgumentException("Only managed objects can have change listeners.");
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        if (observer == null) {
            observer = new ObjectObserver();
            store.observers.add(observer);
        }
    }

    /** Calls the listeners when a commit has changed a field of this object (or an object it links to) or deleted it. */
    private final class ObjectObserver extends Store.Observer {
        private Map<String, Object> last = Store.fieldPrints(RealmObject.this);

        ObjectObserver() {
            super(store);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        void check() {
            ObjectChangeSet changes;
            if (!isValid()) {
                changes = new ObjectChangeSet(true, new String[0]);
                store.observers.remove(this);
            } else {
                Map<String, Object> now = Store.fieldPrints(RealmObject.this);
                List<String> changed = new ArrayList<>();
                for (Map.Entry<String, Object> e : now.entrySet()) {
                    if (!Objects.equals(e.getValue(), last.get(e.getKey()))) {
                        changed.add(e.getKey());
                    }
                }
                last = now;
                if (changed.isEmpty()) {
                    return;
                }
                changes = new ObjectChangeSet(false, changed.toArray(new String[0]));
            }
            for (Object l : new ArrayList<>(listeners)) {
                if (l instanceof RealmObjectChangeListener) {
                    ((RealmObjectChangeListener) l).onChange(RealmObject.this, changes);
                } else {
                    ((RealmChangeListener) l).onChange(RealmObject.this);
                }
            }
        }
    }
}
