// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
// Conditions are ANDed; or() starts an alternative within the current group (AND binds tighter); beginGroup/endGroup
// nest. A field name may be a path through links ("contact.nameSearch"); through a list ("fullQualPhoneNumber.string")
// a condition holds when it holds for any element, and a path through a null link matches nothing.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmModel> {

    interface Source<E> {
        List<E> rows();
    }

    interface Predicate {
        boolean test(Object o);
    }

    final Realm realm;
    final Store store;
    final Class<E> clazz;
    final Source<E> source;
    /** The open groups; each is a list of alternatives, each alternative a list of conditions. */
    private final Deque<List<List<Predicate>>> groups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> clazz, Source<E> source) {
        this(realm, realm.store, clazz, source);
    }

    RealmQuery(Realm realm, final Store store, final Class<E> clazz, Source<E> source) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
        this.source = source != null ? source : new Source<E>() {
            @Override
            public List<E> rows() {
                return store.rows(clazz);
            }
        };
        groups.push(newGroup());
    }

    private static List<List<Predicate>> newGroup() {
        List<List<Predicate>> group = new ArrayList<>();
        group.add(new ArrayList<Predicate>());
        return group;
    }

    private RealmQuery<E> add(Predicate p) {
        List<List<Predicate>> group = groups.peek();
        group.get(group.size() - 1).add(p);
        return this;
    }

    private static boolean matches(List<List<Predicate>> group, Object o) {
        for (List<Predicate> alternative : group) {
            boolean all = true;
            for (Predicate p : alternative) {
                if (!p.test(o)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** The values a field path reaches from o: one per element of each list on the way. */
    static List<Object> values(Object o, String fieldPath) {
        List<Object> out = new ArrayList<>();
        collect(o, fieldPath.split("\\."), 0, out);
        return out;
    }

    private static void collect(Object o, String[] path, int i, List<Object> out) {
        if (o == null) {
            return;
        }
        if (o instanceof RealmList) {
            for (Object e : (RealmList<?>) o) {
                collect(e, path, i, out);
            }
            return;
        }
        Object v = Store.get(Store.field(o.getClass(), path[i]), o);
        if (i == path.length - 1) {
            out.add(v);
        } else {
            collect(v, path, i + 1, out);
        }
    }

    private interface Test {
        boolean test(Object value);
    }

    private RealmQuery<E> any(final String fieldPath, final Test test) {
        return add(new Predicate() {
            @Override
            public boolean test(Object o) {
                for (Object v : values(o, fieldPath)) {
                    if (test.test(v)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    static boolean same(Object v, Object value, Case casing) {
        if (v instanceof Number && value instanceof Number) {
            if (v instanceof Double || v instanceof Float || value instanceof Double || value instanceof Float) {
                return ((Number) v).doubleValue() == ((Number) value).doubleValue();
            }
            return ((Number) v).longValue() == ((Number) value).longValue();
        }
        // equalsIgnoreCase here, and toLowerCase in contains(), fold case across all of Unicode;
        // Realm's case-insensitive matching covers only Latin-1 letters.
        if (casing == Case.INSENSITIVE && v instanceof String && value instanceof String) {
            return ((String) v).equalsIgnoreCase((String) value);
        }
        return v == null ? value == null : v.equals(value);
    }

    // ---- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(final String fieldName, final String value, final Case casing) {
        return any(fieldName, new Test() {
            @Override
            public boolean test(Object v) {
                return same(v, value, casing);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalTo(fieldName, (Object) value);
    }

    private RealmQuery<E> equalTo(String fieldName, final Object value) {
        return any(fieldName, new Test() {
            @Override
            public boolean test(Object v) {
                return same(v, value, Case.SENSITIVE);
            }
        });
    }

    public RealmQuery<E> notEqualTo(final String fieldName, final String value) {
        return any(fieldName, new Test() {
            @Override
            public boolean test(Object v) {
                return !same(v, value, Case.SENSITIVE);
            }
        });
    }

    public RealmQuery<E> notEqualTo(final String fieldName, final Integer value) {
        return any(fieldName, new Test() {
            @Override
            public boolean test(Object v) {
                return !same(v, value, Case.SENSITIVE);
            }
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(final String fieldName, final String value, final Case casing) {
        return any(fieldName, new Test() {
            @Override
            public boolean test(Object v) {
                if (!(v instanceof String) || value == null) {
                    return false;
                }
                return casing == Case.INSENSITIVE
                        ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                        : ((String) v).contains(value);
            }
        });
    }

    public RealmQuery<E> between(final String fieldName, final long from, final long to) {
        return any(fieldName, new Test() {
            @Override
            public boolean test(Object v) {
                return v instanceof Number && ((Number) v).longValue() >= from && ((Number) v).longValue() <= to;
            }
        });
    }

    /**
     * An empty array matches no rows in this stub, while Realm throws IllegalArgumentException for
     * a null or empty array of values.
     */
    public RealmQuery<E> in(final String fieldName, final String[] values) {
        return any(fieldName, new Test() {
            @Override
            public boolean test(Object v) {
                for (String value : values) {
                    if (same(v, value, Case.SENSITIVE)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return any(fieldName, new Test() {
            @Override
            public boolean test(Object v) {
                return v == null;
            }
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return any(fieldName, new Test() {
            @Override
            public boolean test(Object v) {
                return v != null;
            }
        });
    }

    private static boolean empty(Object v) {
        return v instanceof String && ((String) v).isEmpty() || v instanceof Collection && ((Collection<?>) v).isEmpty()
                || v instanceof byte[] && ((byte[]) v).length == 0;
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        return any(fieldName, new Test() {
            @Override
            public boolean test(Object v) {
                return empty(v);
            }
        });
    }

    public RealmQuery<E> isNotEmpty(final String fieldName) {
        return add(new Predicate() {
            @Override
            public boolean test(Object o) {
                for (Object v : values(o, fieldName)) {
                    if (empty(v)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        final List<List<Predicate>> group = groups.pop();
        return add(new Predicate() {
            @Override
            public boolean test(Object o) {
                return matches(group, o);
            }
        });
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<Predicate>());
        return this;
    }

    // ---- results

    private Predicate filter() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        final List<List<Predicate>> group = groups.peek();
        return new Predicate() {
            @Override
            public boolean test(Object o) {
                return matches(group, o);
            }
        };
    }

    public Number sum(String fieldName) {
        Class<?> type = Store.field(clazz, fieldName).getType();
        boolean decimal = type == float.class || type == double.class || type == Float.class || type == Double.class;
        long longSum = 0;
        double doubleSum = 0;
        for (E e : findAll()) {
            Object v = Store.get(Store.field(clazz, fieldName), e);
            if (v != null) {
                longSum += ((Number) v).longValue();
                doubleSum += ((Number) v).doubleValue();
            }
        }
        return decimal ? (Number) doubleSum : (Number) longSum;
    }

    public E findFirst() {
        List<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, filter(), null, null, null, false);
    }

    /**
     * This stub runs the query on the calling thread the first time the results are read, so the
     * rows are there at once. Realm runs it in the background, and the results stay empty until
     * they have loaded.
     */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, filter(), null, null, null, true);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAllSorted(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        return new RealmResults<>(this, filter(), fieldNames, sortOrders, null, false);
    }

    /** Keeps the first object for each value of the field, in the query's order. */
    public RealmResults<E> distinct(String fieldName) {
        // This stub accepts any field and always keeps the first row in query order. Realm
        // requires the field to be indexed, and without a sort it leaves open which of the
        // duplicates is kept.
        return new RealmResults<>(this, filter(), null, null, fieldName, false);
    }

}
