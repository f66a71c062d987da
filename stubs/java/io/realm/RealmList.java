// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
// A list field of a model. Once its owner is stored it is managed: an object added to it is stored too.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    transient Store store;
    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        items.addAll(Arrays.asList(objects));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, stored(element));
    }

    @Override
    public void add(int index, E element) {
        items.add(index, stored(element));
        modCount++;
    }

    @Override
    public E remove(int index) {
        // Removing from a stored list needs no open write transaction here, whereas Realm throws
        // IllegalStateException outside one.
        modCount++;
        return items.remove(index);
    }

    @Override
    public boolean isValid() {
        // Always true in this stub, even for a list held by a deleted object or a closed Realm;
        // Realm returns false for a managed list in those cases.
        return true;
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("Only lists held by a stored object can delete their objects.");
        }
        List<E> all = new ArrayList<>(items);
        store.delete(all);
        items.clear();
        return !all.isEmpty();
    }

    /** Live results over this list's elements, sorted (stable) by the field. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        if (store == null) {
            throw new UnsupportedOperationException("Only lists held by a stored object can be sorted.");
        }
        Class<E> clazz = (Class<E>) (items.isEmpty() ? RealmObject.class : items.get(0).getClass());
        RealmQuery<E> query = new RealmQuery<>(null, store, clazz, new RealmQuery.Source<E>() {
            @Override
            public List<E> rows() {
                return new ArrayList<>(items);
            }
        });
        return query.findAllSorted(fieldName, sortOrder);
    }

    private E stored(E element) {
        if (store != null && element != null && ((RealmObject) element).store != store) {
            return store.upsert(element, new IdentityHashMap<Object, RealmObject>());
        }
        return element;
    }
}
