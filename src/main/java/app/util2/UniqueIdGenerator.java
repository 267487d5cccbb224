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

        // The increment is atomic, but the save is not ordered with it. Concurrent calls may
        // persist a smaller id last, so ids could repeat after a restart.
        long newId = counter.incrementAndGet();
        preferences.setLong("unique_key", "UniqueID", newId);
        return newId;
    }

    public static String generateUuid() {
        UUID uid = UUID.randomUUID();
        return uid.toString();
    }

}
