/*
 * Groups each uploaded job under its transport context, keeping contexts in the order they first
 * arrive, for the runtime component to read back. Every method locks the store, so uploads and
 * reads from other threads don't interleave.
 */
package storage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import transport.runtime.EventMetadataBuilder;
import transport.runtime.JobInfo;
import upload.Uploader;

/**
 * The transport runtime's events, kept in memory by their transport context until they are
 * uploaded.
 */
public class EventStore implements Uploader {
    private final Map<EventMetadataBuilder, List<JobInfo>> events = new LinkedHashMap<>();

    @Override
    public synchronized void upload(EventMetadataBuilder context, JobInfo jobInfo) {
        List<JobInfo> list = events.get(context);
        if (list == null) {
            list = new ArrayList<>();
            events.put(context, list);
        }
        list.add(jobInfo);
    }

    public synchronized Set<EventMetadataBuilder> getContexts() {
        // Returns a copy, so callers can walk it while new uploads add contexts.
        return new java.util.LinkedHashSet<>(events.keySet());
    }

    @Override
    public synchronized void close() {
        events.clear();
    }
}
