// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
// Live: the query runs again whenever the store version this thread sees (Store.seen) has changed since it last
// ran. Sorting is stable. Listeners run on the thread that added them, after a commit that changed what the results
// hold, with the insertion, deletion and change ranges between what they last saw and now (a moved object counts
// as deleted and inserted).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final RealmQuery.Predicate filter;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private final String distinctField;
    private final boolean async;
    private List<E> rows;
    private long rowsVersion;
    private final List<Object> listeners = new ArrayList<>();
    private ResultsObserver observer;

    RealmResults(RealmQuery<E> query, RealmQuery.Predicate filter, String[] sortFields, Sort[] sortOrders,
                 String distinctField, boolean async) {
        this.query = query;
        this.filter = filter;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
        this.distinctField = distinctField;
        this.async = async;
    }

    private List<E> rows() {
        long version = query.store.seen();
        if (rows == null || version != rowsVersion) {
            Store.LOCK.lock();
            try {
                rowsVersion = query.store.seen();
                rows = evaluate();
            } finally {
                Store.LOCK.unlock();
            }
        }
        return rows;
    }

    private List<E> evaluate() {
        List<E> out = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        long version = query.store.seen();
        for (E e : query.source.rows()) {
            RealmObject o = (RealmObject) e;
            if (o.deletedAt != 0 && o.deletedAt <= version || o.createdAt > version || filter != null && !filter.test(e)) {
                continue;
            }
            if (distinctField != null && !seen.add(Store.get(Store.field(e.getClass(), distinctField), e))) {
                continue;
            }
            out.add(e);
        }
        if (sortFields != null) {
            Collections.sort(out, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    for (int i = 0; i < sortFields.length; i++) {
                        int c = compareValues(Store.get(Store.field(a.getClass(), sortFields[i]), a),
                                Store.get(Store.field(b.getClass(), sortFields[i]), b));
                        if (c != 0) {
                            return sortOrders[i] == Sort.DESCENDING ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        return out;
    }

    /** Nulls first; numbers by value, strings and booleans by their natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Strings are ordered by String.compareTo over every character. Realm sorts only
        // characters in the Latin sets up to U+024F, and sorting has no effect on other
        // characters.
        return ((Comparable) a).compareTo(b);
    }

    // ---- the list

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the results as they are now, so changing objects in the loop can't skip any. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    @Override
    public boolean isValid() {
        return query.realm == null || !query.realm.isClosed();
    }

    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public E last() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(rows.size() - 1);
    }

    public boolean deleteAllFromRealm() {
        List<E> rows = new ArrayList<>(rows());
        query.store.delete(rows);
        return !rows.isEmpty();
    }

    /** A query over these results as they are when it runs. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(query.realm, query.store, query.clazz, new RealmQuery.Source<E>() {
            @Override
            public List<E> rows() {
                return RealmResults.this.rows();
            }
        });
    }

    /** Sorted (stable) on top of the present order, so the last sort applied is the primary one. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().findAllSorted(fieldName, sortOrder);
    }

    // ---- listeners

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            removeAllChangeListeners();
        }
    }

    public void removeChangeListeners() {
        removeAllChangeListeners();
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        if (observer != null) {
            query.store.observers.remove(observer);
            observer = null;
        }
    }

    /**
     * This stub accepts a null listener and adds a repeated one again; Realm throws
     * IllegalArgumentException for null and ignores a listener that is already registered.
     */
    private void addListener(Object listener) {
        listeners.add(listener);
        if (observer == null) {
            observer = new ResultsObserver();
            query.store.observers.add(observer);
            if (async) {
                // An async query reports once that it has loaded, with no change set.
                observer.schedule();
            } else {
                observer.snapshot();
            }
        }
    }

    final class ResultsObserver extends Store.Observer {
        private List<E> last;
        private List<Object> lastPrints;

        ResultsObserver() {
            super(query.store);
        }

        Realm realm() {
            return query.realm;
        }

        void snapshot() {
            Store.LOCK.lock(); // a writer on another thread may be changing the rows printed
            try {
                last = new ArrayList<>(rows());
                lastPrints = prints(last);
            } finally {
                Store.LOCK.unlock();
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        void check() {
            if (!isValid() || listeners.isEmpty()) {
                return;
            }
            OrderedCollectionChangeSet changes = null;
            Store.LOCK.lock();
            try {
                if (last != null) {
                    changes = diff(last, lastPrints, rows());
                    if (changes == null) {
                        return;
                    }
                }
                snapshot();
            } finally {
                Store.LOCK.unlock();
            }
            for (Object l : new ArrayList<>(listeners)) {
                if (l instanceof OrderedRealmCollectionChangeListener) {
                    ((OrderedRealmCollectionChangeListener) l).onChange(RealmResults.this, changes);
                } else {
                    ((RealmChangeListener) l).onChange(RealmResults.this);
                }
            }
        }
    }

    private static List<Object> prints(List<?> rows) {
        List<Object> prints = new ArrayList<>();
        for (Object o : rows) {
            prints.add(Store.fingerprint(o, Store.DEPTH));
        }
        return prints;
    }

    /**
     * The change set from before to now, or null when nothing changed. Objects kept in place are those of the
     * longest run whose order is unchanged; any other object found in both lists has moved.
     */
    static OrderedCollectionChangeSet diff(List<?> before, List<Object> beforePrints, List<?> now) {
        Map<Object, Integer> oldIndex = new IdentityHashMap<>();
        for (int i = 0; i < before.size(); i++) {
            oldIndex.put(before.get(i), i);
        }
        // new positions of the objects found in both, and the old position of each
        int[] common = new int[now.size()];
        int[] commonOld = new int[now.size()];
        int n = 0;
        for (int j = 0; j < now.size(); j++) {
            Integer i = oldIndex.get(now.get(j));
            if (i != null) {
                common[n] = j;
                commonOld[n++] = i;
            }
        }
        boolean[] keptNew = new boolean[now.size()];
        boolean[] keptOld = new boolean[before.size()];
        for (int k : longestIncreasing(commonOld, n)) {
            keptNew[common[k]] = true;
            keptOld[commonOld[k]] = true;
        }
        List<Integer> deletions = new ArrayList<>(), insertions = new ArrayList<>(), changes = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) {
            if (!keptOld[i]) {
                deletions.add(i);
            }
        }
        for (int j = 0; j < now.size(); j++) {
            if (!keptNew[j]) {
                insertions.add(j);
            } else if (!Objects.equals(beforePrints.get(oldIndex.get(now.get(j))), Store.fingerprint(now.get(j), Store.DEPTH))) {
                changes.add(j);
            }
        }
        if (deletions.isEmpty() && insertions.isEmpty() && changes.isEmpty()) {
            return null;
        }
        return new OrderedCollectionChangeSet(ranges(deletions), ranges(insertions), ranges(changes));
    }

    /** Indexes (into values[0..n)) of a longest strictly increasing subsequence. */
    private static List<Integer> longestIncreasing(int[] values, int n) {
        int[] tails = new int[n];
        int[] previous = new int[n];
        int length = 0;
        for (int k = 0; k < n; k++) {
            int lo = 0, hi = length;
            while (lo < hi) {
                int mid = (lo + hi) >>> 1;
                if (values[tails[mid]] < values[k]) {
                    lo = mid + 1;
                } else {
                    hi = mid;
                }
            }
            previous[k] = lo > 0 ? tails[lo - 1] : -1;
            tails[lo] = k;
            if (lo == length) {
                length++;
            }
        }
        Integer[] out = new Integer[length];
        for (int k = length == 0 ? -1 : tails[length - 1], i = length - 1; k >= 0; k = previous[k], i--) {
            out[i] = k;
        }
        return Arrays.asList(out);
    }

    private static OrderedCollectionChangeSet.Range[] ranges(List<Integer> indexes) {
        List<OrderedCollectionChangeSet.Range> ranges = new ArrayList<>();
        int start = -1, length = 0;
        for (int index : indexes) {
            if (start >= 0 && index == start + length) {
                length++;
            } else {
                if (start >= 0) {
                    ranges.add(new OrderedCollectionChangeSet.Range(start, length));
                }
                start = index;
                length = 1;
            }
        }
        if (start >= 0) {
            ranges.add(new OrderedCollectionChangeSet.Range(start, length));
        }
        return ranges.toArray(new OrderedCollectionChangeSet.Range[0]);
    }
}
