// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
// One in-memory store per configuration name: a table (list in insertion order) per model class. Managed objects
// are the stored instances; writes copy field values by reflection (never through setters, which have side
// effects). One lock, held by the writer for a whole transaction and by readers while a query runs, guards all
// stores. A cancelled or failed transaction is not rolled back: what it changed before the failure stays.
// As in Realm 3.x, a looper thread sees commits of other threads only when it refreshes: right before its listeners
// run (the refresh is posted to its looper by the commit) or when it begins a transaction. Until then its results
// keep their rows, objects deleted elsewhere stay valid and objects added elsewhere are left out of its queries.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

final class Store {
    static final ReentrantLock LOCK = new ReentrantLock();
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    /** How deep a change to linked objects still counts as a change of the object holding the link. */
    static final int DEPTH = 3;

    final String name;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    /** Raised by every commit and every insert or delete, so RealmResults know when to run their query again. */
    volatile long version;
    /** The version of the last commit. */
    private volatile long committed;
    Thread writer;
    final List<Observer> observers = new CopyOnWriteArrayList<>();
    private final Map<Thread, View> views = new ConcurrentHashMap<>();

    private Store(String name) {
        this.name = name;
    }

    static synchronized Store get(String name) {
        Store store = STORES.get(name);
        if (store == null) {
            store = new Store(name);
            STORES.put(name, store);
        }
        return store;
    }

    static synchronized void clear() {
        STORES.clear();
    }

    /** Something with listeners on one thread; commits make it check itself on that thread. */
    abstract static class Observer {
        final Thread thread = Thread.currentThread();
        final Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;

        Observer(Store store) {
            if (handler != null) {
                store.view();
            }
        }

        abstract void check();

        /** Checks once, later on its own looper (an async query reporting that it has loaded). */
        void schedule() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    check();
                }
            });
        }
    }

    /** The version a looper thread sees; a commit posts its refresh, after which the thread's observers check. */
    private final class View {
        final Thread thread = Thread.currentThread();
        final Handler handler = new Handler(Looper.myLooper());
        /** A commit whose refresh is posted and not yet done. */
        final AtomicBoolean pending = new AtomicBoolean();
        volatile long version = committed;

        void schedule() {
            if (pending.compareAndSet(false, true)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }

        void refresh() {
            boolean posted = pending.getAndSet(false); // before reading the version: a later commit posts again
            version = committed;
            if (!posted) {
                return;
            }
            for (Observer observer : observers) {
                if (observer.thread == thread) {
                    observer.check();
                }
            }
        }
    }

    /** This looper thread's view of the store, made at the latest version if it has none. */
    View view() {
        View view = views.get(Thread.currentThread());
        if (view == null) {
            view = new View();
            views.put(view.thread, view);
        }
        return view;
    }

    /** A Realm opened on a looper thread starts at the latest version. */
    void open() {
        if (Looper.myLooper() != null) {
            view().version = committed;
        }
    }

    /** The version this thread sees: a looper thread's view, or the latest (within a transaction too). */
    long seen() {
        Thread current = Thread.currentThread();
        View view = writer == current ? null : views.get(current);
        return view == null ? version : view.version;
    }

    // ---- transactions

    void begin() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        View own = views.get(Thread.currentThread());
        if (own != null) {
            own.refresh(); // as Realm does, pending notifications are delivered before a write starts
        }
        LOCK.lock();
        writer = Thread.currentThread();
    }

    void commit() {
        checkInTransaction();
        writer = null;
        committed = ++version;
        View own = views.get(Thread.currentThread());
        if (own != null) {
            own.version = committed; // its own commit is seen at once; listeners still run later
        }
        LOCK.unlock();
        for (View view : views.values()) {
            view.schedule();
        }
        for (Observer observer : observers) {
            if (observer.handler == null && observer.thread == Thread.currentThread()) {
                observer.check();
            }
        }
    }

    void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- reading

    /** A copy of a table, taken under the lock. */
    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> clazz) {
        LOCK.lock();
        try {
            List<RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) table);
        } finally {
            LOCK.unlock();
        }
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private RealmObject find(Class<?> clazz, Field pk, Object key) {
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject o : table) {
                if (Objects.equals(get(pk, o), key)) {
                    return o;
                }
            }
        }
        return null;
    }

    // ---- writing

    @SuppressWarnings("unchecked")
    <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKey) {
        checkInTransaction();
        Field pk = primaryKey(clazz);
        if (pk != null && find(clazz, pk, primaryKey) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
        }
        RealmObject o = instantiate(clazz);
        if (pk != null) {
            set(pk, o, primaryKey);
        }
        add(o);
        return (E) o;
    }

    /** Stores obj and what it links to; an object whose primary key is stored already is updated in place. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E upsert(E obj, Map<Object, RealmObject> done) {
        checkInTransaction();
        RealmObject source = (RealmObject) obj;
        if (source.store == this) {
            return obj;
        }
        RealmObject target = done.get(source);
        if (target != null) {
            return (E) target;
        }
        Class<?> clazz = source.getClass();
        Field pk = primaryKey(clazz);
        target = pk == null ? null : find(clazz, pk, get(pk, source));
        boolean isNew = target == null;
        if (isNew) {
            target = instantiate(clazz);
        }
        done.put(source, target);
        for (Field f : fields(clazz)) {
            Object value = managed(get(f, source), done);
            Object old = get(f, target);
            if (old instanceof RealmList && value instanceof RealmList) {
                // a list already stored keeps its identity, as a managed list would: holders see the new elements
                RealmList<RealmModel> list = (RealmList<RealmModel>) old;
                list.clear();
                list.addAll((RealmList<RealmModel>) value);
            } else {
                set(f, target, value);
            }
        }
        if (isNew) {
            add(target);
        }
        return (E) target;
    }

    /** The stored form of a field value: links become stored objects, lists become managed lists. */
    @SuppressWarnings("unchecked")
    Object managed(Object value, Map<Object, RealmObject> done) {
        if (value instanceof RealmObject) {
            return upsert((RealmObject) value, done);
        }
        if (value instanceof RealmList) {
            RealmList<RealmModel> list = new RealmList<>();
            for (Object e : (RealmList<?>) value) {
                list.add((RealmModel) managed(e, done));
            }
            list.store = this;
            return list;
        }
        return value;
    }

    /** An unmanaged copy of a stored object and of what it links to, as copyFromRealm gives. */
    @SuppressWarnings("unchecked")
    static Object detached(Object value, Map<Object, Object> done) {
        if (value instanceof RealmObject) {
            Object copy = done.get(value);
            if (copy == null) {
                copy = instantiate(value.getClass());
                done.put(value, copy);
                for (Field f : fields(value.getClass())) {
                    set(f, copy, detached(get(f, value), done));
                }
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<RealmModel> list = new RealmList<>();
            for (Object e : (RealmList<?>) value) {
                list.add((RealmModel) detached(e, done));
            }
            return list;
        }
        return value;
    }

    private static RealmObject instantiate(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return (RealmObject) c.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    private void add(RealmObject o) {
        o.store = this;
        List<RealmObject> table = tables.get(o.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(o.getClass(), table);
        }
        table.add(o);
        o.createdAt = ++version;
    }

    /** Deletes objects and clears the links and list entries that point at them. */
    void delete(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        for (RealmModel m : objects) {
            RealmObject o = (RealmObject) m;
            if (o.store == this && o.deletedAt == 0) {
                gone.add(o);
                o.deletedAt = version + 1;
                List<RealmObject> table = tables.get(o.getClass());
                for (Iterator<RealmObject> it = table.iterator(); it.hasNext(); ) {
                    if (it.next() == o) {
                        it.remove();
                        break;
                    }
                }
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject o : table) {
                for (Field f : fields(o.getClass())) {
                    Object v = get(f, o);
                    if (v instanceof RealmObject && gone.contains(v)) {
                        set(f, o, null);
                    } else if (v instanceof RealmList) {
                        for (Iterator<?> it = ((RealmList<?>) v).iterator(); it.hasNext(); ) {
                            if (gone.contains(it.next())) {
                                it.remove();
                            }
                        }
                    }
                }
            }
        }
        version++;
    }

    // ---- change detection

    /** A value that differs when the object or anything it links to (DEPTH levels down) has changed. */
    static Object fingerprint(Object value, int depth) {
        if (value instanceof RealmObject) {
            RealmObject o = (RealmObject) value;
            if (o.deletedAt != 0) {
                return "deleted";
            }
            List<Object> print = new ArrayList<>();
            print.add(System.identityHashCode(o));
            if (depth > 0) {
                for (Field f : fields(o.getClass())) {
                    print.add(fingerprint(get(f, o), depth - 1));
                }
            }
            return print;
        }
        if (value instanceof RealmList) {
            List<Object> print = new ArrayList<>();
            for (Object e : (RealmList<?>) value) {
                print.add(fingerprint(e, depth));
            }
            return print;
        }
        if (value instanceof byte[]) {
            return ByteBuffer.wrap(((byte[]) value).clone());
        }
        return value;
    }

    /** Field name to fingerprint, for telling which fields of one object changed. */
    static Map<String, Object> fieldPrints(RealmObject o) {
        Map<String, Object> prints = new LinkedHashMap<>();
        LOCK.lock(); // a writer on another thread may be changing the values printed
        try {
            for (Field f : fields(o.getClass())) {
                prints.put(f.getName(), fingerprint(get(f, o), DEPTH - 1));
            }
        } finally {
            LOCK.unlock();
        }
        return prints;
    }
}
