package app.util2;

import storage.PreferenceStore;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class UniqueIdGenerator {

    private static PreferenceStore preferences = PreferenceStore.getInstance();
    /**
     * Double-checked initialization: volatile ensures other threads see the fully built counter.
     */
    private static volatile  AtomicLong counter;

    public static long nextUniqueId() {

        if (counter==null) {
            synchronized (UniqueIdGenerator.class) {
                if (counter==null) {
                    long id = preferences.getLong("unique_key", "UniqueID", 0);
                    counter = new AtomicLong(id);
                }
            }
        }

        // The increment and the save run together under the class lock, so the last
        // persisted id is always the largest one issued.
        long newId;
        synchronized (UniqueIdGenerator.class) {
            newId = counter.incrementAndGet();
            preferences.setLong("unique_key", "UniqueID", newId);
        }
        return newId;
    }

    public static String generateUuid() {
        UUID uid = UUID.randomUUID();
        return uid.toString();
    }

}
