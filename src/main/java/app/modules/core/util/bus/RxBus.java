/*
 * Each subscriber gets its own serialized PublishSubject, so values posted before it subscribes,
 * or to a key nobody observes, are dropped. Subjects stay registered until unregister removes and
 * completes them.
 */
package app.modules.core.util.bus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Keyed bus: each observe(key) gets its own subject, and post(key, value) reaches every subject
 * still observing that key.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<String, List<Subject<Object>>> subjects = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public Observable<Object> observe(String key) {
        Subject<Object> subject = PublishSubject.create().toSerialized();
        // computeIfAbsent creates one list per key even under concurrent calls; the copy-on-write
        // list lets post iterate a snapshot while other threads add or remove.
        subjects.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(subject);
        return subject;
    }

    public void post(String key, Object value) {
        List<Subject<Object>> list = subjects.get(key);
        if (list != null) {
            for (Subject<Object> subject : list) {
                subject.onNext(value);
            }
        }
    }

    /** Ends an observable that observe(key) gave out. */
    public void unregister(String key, Observable<?> observable) {
        List<Subject<Object>> list = subjects.get(key);
        // Only the object observe returned for this key is found; a second call finds nothing and
        // completes nothing. An emptied list stays in the map.
        if (list != null && list.remove(observable)) {
            ((Subject<?>) observable).onComplete();
        }
    }
}
