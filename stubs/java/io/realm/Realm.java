// Stand-in for Realm 3.x (io.realm), whose native library can't load on a desktop JVM.
// An instance is a thread's handle on the in-memory store its configuration names (see Store). Instances are
// counted per thread and configuration like Realm's: getInstance on a thread that has one open returns it,
// and it closes when every getInstance has been matched by close.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Realm {
    private static Context initialized;
    private static final ThreadLocal<Map<String, Realm>> OPEN = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "realm-async-transaction");
            t.setDaemon(true);
            return t;
        }
    });

    final Store store;
    private final RealmConfiguration configuration;
    private int references;
    private final List<RealmChangeListener<Realm>> listeners = new ArrayList<>();
    private Store.Observer observer;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = Store.get(configuration.name);
    }

    /**
     * Realm loads its native library here. The stand-in's in-memory stores start empty with each
     * new application, as nothing is kept across a restart; later calls from the same one keep them.
     */
    public static void init(Context context) {
        Context application = context.getApplicationContext();
        if (application != initialized) {
            initialized = application;
            Store.clear();
            OPEN.get().clear();
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.name);
        if (realm == null || realm.store != Store.get(configuration.name)) { // or left open from before a new start
            realm = new Realm(configuration);
            open.put(configuration.name, realm);
            realm.store.open();
        }
        realm.references++;
        return realm;
    }

    public void close() {
        if (references == 0) {
            return;
        }
        if (--references == 0) {
            if (store.writer == Thread.currentThread()) {
                store.commit();
            }
            OPEN.get().remove(configuration.name);
            for (Store.Observer o : store.observers) {
                if (o instanceof RealmResults.ResultsObserver && ((RealmResults.ResultsObserver) o).realm() == this
                        || o == observer) {
                    store.observers.remove(o);
                }
            }
        }
    }

    public boolean isClosed() {
        return references == 0;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, null);
    }

    // ---- transactions

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // Not rolled back (see Store): what the transaction changed before failing is kept.
            if (store.writer == Thread.currentThread()) {
                store.commit();
            }
            throw e;
        }
        commitTransaction();
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    /** Runs the transaction on a background thread; onSuccess or onError runs afterwards on this thread's Looper. */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        if ((onSuccess != null || onError != null) && Looper.myLooper() == null) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper. Async transaction callbacks need a Looper.");
        }
        final Handler caller = onSuccess != null || onError != null ? new Handler(Looper.myLooper()) : null;
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Realm background = Realm.getInstance(configuration);
                try {
                    background.executeTransaction(transaction);
                } catch (final RuntimeException e) {
                    e.printStackTrace();
                    if (onError != null) {
                        caller.post(new Runnable() {
                            @Override
                            public void run() {
                                onError.onError(e);
                            }
                        });
                    }
                    return;
                } finally {
                    background.close();
                }
                if (onSuccess != null) {
                    caller.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.onSuccess();
                        }
                    });
                }
            }
        });
    }

    // ---- writing

    public void insertOrUpdate(RealmModel object) {
        store.upsert(object, new IdentityHashMap<Object, RealmObject>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.upsert(object, new IdentityHashMap<Object, RealmObject>());
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return store.createObject(clazz, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.createObject(clazz, primaryKeyValue);
    }

    // ---- reading

    /** An unmanaged copy of a stored object, with the objects and lists it links to. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return (E) Store.detached(realmObject, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E o : realmObjects) {
            copies.add((E) Store.detached(o, done));
        }
        return copies;
    }

    // ---- listeners: called after every commit to this store, on this thread

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        listeners.add(listener);
        if (observer == null) {
            observer = new Store.Observer(store) {
                @Override
                void check() {
                    if (!isClosed()) {
                        for (RealmChangeListener<Realm> l : new ArrayList<>(listeners)) {
                            l.onChange(Realm.this);
                        }
                    }
                }
            };
            store.observers.add(observer);
        }
    }
}
