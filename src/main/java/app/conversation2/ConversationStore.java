/*
 * Caches conversations in two in-memory maps, one keyed by target id and one by conversation id,
 * and mirrors them in rows of the "conversations" table. Most public methods change the cached
 * Conversation at once on the calling thread. They then either hand the database write to
 * TaskRunner.execute or return a Deferred that runs the query or write only when executed. New
 * conversations carry the placeholder id "TEMP_CONVERSATION" until convertTempConversation re-keys
 * them under a server id and stores that id, encrypted, in preferences. Closing paths work out a
 * CSAT state from the close reason and an expiry window, persist it and announce it through
 * BroadcastHelper.
 */
package app.conversation2;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import app.AppContext;

import config.FeatureFlags;

import crypto.Encryption;

import database.DatabaseTable;
import database.Deferred;
import database.TaskRunner;

import events.EventDispatcher;

import fetch.FetchConversationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import evdedex.logging.Logger;

import app.conversation.ChatStatus;
import app.conversation.CloseReason;
import app.conversation.CsatInfo;
import app.conversation.Priority;

import preferences.Preferences;

import session.AppSession;

import updates.ConversationUpdateEvent;

import util.BroadcastHelper;
import app.util2.ProtocolVersion;
import util.ValueHolder;

/**
 This is a DB store that adds some business logic related to conversations
 */
public class ConversationStore extends DatabaseTable {

    /**
     * Session passed in by the creator; this class uses its callback, dialogs, users and clock
     * members, and shares it with FetchConversationManager.
     */
    protected final AppSession database;

    /**
     * Primary cache, one conversation per target id; put replaces any earlier entry for the same
     * target. The synchronized wrapper makes single get, put and remove calls atomic.
     */
    private Map<String, Conversation> conversationsByTarget = Collections.synchronizedMap(new HashMap<>());
    /**
     * Secondary index by conversation id. getConversation, getCachedByTarget and
     * getCachedByConversationId fill it lazily when an entry is missing, so it can lag behind
     * conversationsByTarget.
     */
    private Map<String, Conversation> conversationsById = Collections.synchronizedMap(new HashMap<>());
    /**
     * Conversation ids handed to fetchManager by syncConversation; removeUpdateRequest takes them
     * out and isUpdatePending reads them.
     */
    private HashSet<String> pendingUpdateIds = new HashSet<>();

    /**
     * Used only by syncConversation to request a refresh of a conversation from the server side.
     */
    private FetchConversationManager fetchManager;

    /**
     * Holds whatever setLastRequestId stored last; getLastRequestId returns the current content
     * unchanged.
     */
    private ValueHolder<Long> requestIds = new ValueHolder<>();

    public ConversationStore(AppSession database) {
        // Binds this table object to "conversations", the same name every raw SQL string below
        // uses directly.
        super("conversations");
        this.database = database;

        // Built here so it shares the same session as this store; syncConversation is its only
        // user in this class.
        fetchManager = new FetchConversationManager(database);
    }

    public void requestCurrentConversation(final String targetId){
        // Nothing is returned: when a row is found, the result shows up as a map entry plus a
        // BROADCAST_UPDATE_CONVERSATION broadcast from setCurrentConversation.
        TaskRunner.execute(() -> loadCurrentConversation(targetId));
    }

    public void closeConversation(String targetId){
        Conversation c = getConversation(targetId);
        // Only a cached conversation that is still PENDING or QUEUED is closed in memory; one that
        // is already OPEN or CLOSE keeps its state and end time.
        if(c != null && (c.getState() == ChatStatus.PENDING || c.getState() == ChatStatus.QUEUED)) {
            c.setState(ChatStatus.CLOSE);
            c.setEndTimestamp(System.currentTimeMillis());
        }
        // Runs even when nothing was cached. The target id is used as brand_id in the database
        // filter, and the filter matches PENDING rows only.
        TaskRunner.execute(() -> closePendingConversations(targetId));
    }

    public void notifyClosedConversationAsync(final String targetId) {
        // The work, including the synchronous open-conversation lookup inside
        // notifyClosedConversation, runs on the TaskRunner thread; the target id serves as the
        // brand id there.
        TaskRunner.execute(() -> notifyClosedConversation(targetId));
    }

    /**
     * Notify listeners that the fragment has closed.
     */
    public void notifyFragmentClosed() {
        // The broadcast goes out before the session callback is invoked, so broadcast receivers
        // are notified first.
        BroadcastHelper.sendBroadcast("BROADCAST_CONVERSATION_FRAGMENT_CLOSED");
        database.callback.onConversationFragmentClosed();
    }

    public void markConversationActive(String targetId) {
        // Uses the target-keyed cache only; when nothing is cached for the target the call does
        // nothing.
        Conversation conversation = getCachedByTarget(targetId);
        if (conversation != null) {
            conversation.getTimers().markActive(targetId);
        }
    }

    public void addUpdateRequest(final String conversationId) {
        // The argument is a conversation id, but the lookup goes through the target-keyed map.
        Conversation localConversation = peekConversation(conversationId);
        if (localConversation != null) {
            // The in-memory counter and the database column are each incremented by one,
            // separately. For example, a cached count of 2 becomes 3, and the background
            // addConcurrentRequests turns a stored 2 into 3.
            int numUpdateInProgress = localConversation.getConcurrentRequests() + 1;
            Logger.INSTANCE.debug(ThisLogicModule, "adding update request in progress for conversation: " + conversationId + ", requests in progress: " + numUpdateInProgress);
            localConversation.setConcurrentRequests(numUpdateInProgress);
        }
        updateConcurrentRequestsAsync(conversationId, 1);
    }

    public Deferred<Conversation> observeConversationById(String conversationId) {
        // Reads the database row directly and ignores both caches; the query runs only when the
        // Deferred is executed.
        return new Deferred<Conversation>(() -> queryConversationById(conversationId));
    }

    public long updateMessageTimes(String targetId, long ttrTime, long awtTime, long acwTime, long currentTime) {
        Conversation conversation = getConversation(targetId);
        // Timer bookkeeping lives in the cached Conversation's timers object; without a cached
        // entry the sentinel below is returned.
        if (conversation != null) {
            return conversation.getTimers().updateMessageTimes(targetId, ttrTime, awtTime, acwTime, currentTime);
        }
        // The int sentinel -1 is widened to long, so callers compare the result against -1.
        return CONVERSATION_TIME_INVALID;
    }

    public void clearAllConversations() {
        // A conversation held in both maps has cancelAll called twice; the database is not
        // touched.
        for (Conversation object : conversationsByTarget.values()) {
            object.getTimers().cancelAll();
        }

        for (Conversation conversation : conversationsById.values()) {
            conversation.getTimers().cancelAll();
        }

        // Both maps are emptied only after every timer is cancelled, so no timer is left on a
        // conversation that is no longer reachable.
        conversationsByTarget.clear();
        conversationsById.clear();
    }

    public Deferred<Integer> deleteConversationsByTarget(final String targetId) {
        // Map removal happens at once and is skipped when the cached conversation is OPEN. The row
        // deletion below still removes that target's rows once the Deferred is executed.
        removeFromMaps(targetId);
        return new Deferred<Integer>(new Deferred.Source<Integer>() {
            String whereClause = "target_id=?";
            String[] whereArgs = { targetId };

            @Override
            public Integer get() {
                // Returns the number of rows deleted, 0 when the target has none.
                return table().delete(whereClause, whereArgs);
            }
        });
    }

    public void removeUpdateRequest(final String conversationId) {
        // The pending flag is cleared before the counters change, so isUpdatePending is false from
        // here on.
        pendingUpdateIds.remove(conversationId);
        Conversation localConversation = peekConversation(conversationId);
        if (localConversation != null) {
            // No lower bound is applied: a remove without an earlier add takes a cached count of 0
            // to -1, and addConcurrentRequests does the same to the stored column.
            int numUpdateInProgress = localConversation.getConcurrentRequests() - 1;
            Logger.INSTANCE.debug(ThisLogicModule, "removing update request for conversation: " + conversationId + ", requests in progress: " + numUpdateInProgress);
            localConversation.setConcurrentRequests(numUpdateInProgress);
        }
        updateConcurrentRequestsAsync(conversationId, -1);
    }

    public Deferred<Integer> deleteClosedByTarget(final String targetId) {
        // Same map handling as deleteConversationsByTarget; rows in any other state stay in the
        // table.
        removeFromMaps(targetId);
        return new Deferred<Integer>(new Deferred.Source<Integer>() {
            String whereClause = "target_id=? and state=?";
            // The state column stores enum ordinals, so the CLOSE ordinal is passed as its decimal
            // string.
            String[] whereArgs = { targetId, String.valueOf(ChatStatus.CLOSE.ordinal()) };

            @Override
            public Integer get() {
                return table().delete(whereClause, whereArgs);
            }
        });
    }

    public void stopConversationTimers(String targetId) {
        // Stops timers on the cached conversation only; a conversation that exists only in the
        // database is left alone.
        Conversation conversation = getConversation(targetId);
        if (conversation != null) {
            conversation.getTimers().stop();
        }
    }

    public void createDummyConversation(final String brandId, final String conversationId, final long startMessageTimestamp) {
        // The row is written on the TaskRunner thread and is never placed in either map.
        TaskRunner.execute(() -> insertDummyConversation(brandId, conversationId, startMessageTimestamp));
    }

    public void postConversationUpdate(String conversationId) {
        // Reads from the dialogs table of the session by conversation id and posts the result on
        // the shared EventDispatcher; this table is not consulted.
        EventDispatcher.getInstance().post(new ConversationUpdateEvent(database.dialogs.getById(conversationId)));
    }

    /**
     * Create a new current conversation.
     */
    public Conversation createCurrentConversation(ConversationUpdate update) {
        // The cache and the stored latest-open id are updated synchronously; the row insert and
        // the broadcasts happen later on the TaskRunner thread.
        Conversation conversation = new Conversation(update);
        putInMaps(update.targetId, conversation);
        setLastOpenConversationId(conversation);
        TaskRunner.execute(() -> insertCurrentConversation(conversation, update));
        return conversation;
    }

    public void addPendingConversation(final String targetId, final String brandId, final long requestId) {
        // Adds a TEMP_CONVERSATION entry in PENDING state; addQueuedConversation differs only in
        // the state it passes.
        createConversation(targetId, brandId, ChatStatus.PENDING, requestId);
    }

    public void addQueuedConversation(final String targetId, final String brandId, final long requestId) {
        createConversation(targetId, brandId, ChatStatus.QUEUED, requestId);
    }

    public Deferred<Void> deleteTempConversation() {
        // Removes only rows whose id is the placeholder; the maps are untouched.
        return new Deferred<Void>(() -> deleteTempConversationRows());
    }

    public Long getLastRequestId() {
        return requestIds.get();
    }

    public void setLastRequestId(Long requestId) {
        requestIds.set(requestId);
    }

    public void incrementRequestCounter(final String conversationId, final int concurrentRequests) {
        // The count is set to the given absolute value, in memory and in the database, rather than
        // added to the current one.
        Conversation localConversation = peekConversation(conversationId);
        if (localConversation != null) {
            Logger.INSTANCE.debug(ThisLogicModule, "adding update request in progress for conversation: " + conversationId + ", requests in progress: " + concurrentRequests);
            localConversation.setConcurrentRequests(concurrentRequests);
        }
        TaskRunner.execute(() -> updateConcurrentRequestsCounter(conversationId, concurrentRequests));
    }

    public Deferred<Conversation> findOpenConversation(final String targetId) {
        // A cached entry for the target decides the answer. When one exists in another state, the
        // result is null without a database query.
        return new Deferred<Conversation>(() -> findOpenOrPendingConversation(targetId));
    }

    public void resetTimer(String conversationId) {
        // The argument is used as the key into the target-keyed cache and also passed to the
        // timers as the id.
        Conversation conversation = getConversation(conversationId);
        if (conversation != null) {
            conversation.getTimers().reset(conversationId);
        }
    }

    public Conversation peekConversation(String targetId) {
        // Same lookup as getConversation, so it also fills the id index when it is missing.
        return getConversation(targetId);
    }

    public void clearAllTimers() {
        // Only conversations in the target map are reset, and resetAll is used instead of the
        // cancelAll that clearAllConversations applies.
        for (Conversation conversation : conversationsByTarget.values()) {
            conversation.getTimers().resetAll();
        }
    }

    public Deferred<Conversation> observeConversation(String brandId, String conversationId) {
        // The arguments are passed in swapped order; brandId is matched against the target_id
        // column.
        return new Deferred<Conversation>(() -> findConversationByIds(conversationId, brandId));
    }

    public void markConversationShown(String targetId, String conversationId) {
        Conversation conversation = getConversation(targetId);
        // The cached conversation is marked only when its id matches, which avoids marking a newer
        // conversation on the same target.
        if (conversation != null && conversationId.equals(conversation.getId())) {
            conversation.setCsatState(CsatInfo.CsatState.SHOWN);
        }
        // The database row for conversationId is updated whether or not the cache matched.
        TaskRunner.execute(() -> updateCsatShown(conversationId));
    }

    public Deferred<Conversation> closeAndSaveConversation(final ConversationUpdate update, final boolean skipCsat) {
        Conversation conversation = getConversation(update.targetId);
        // True only when skipCsat is true, the close reason is neither TIMEOUT nor SYSTEM, and the
        // expiry window has not passed. For example, with a 30-minute window, a close 10 minutes
        // ago yields true and one 45 minutes ago yields false.
        final boolean skipCsatAfterExpiry = shouldUpdateUi(update.closeReason, update.brandId, update.closeTimestamp, skipCsat);
        // A true flag keeps CSAT pending (the server's csatInfo state, or NOT_SHOWN); a false flag
        // yields NO_NEED_TO_SHOW.
        final CsatInfo.CsatState csatState = resolveCsatStatus(update, skipCsatAfterExpiry);
        if (conversation != null && update.conversationId.equals(conversation.getId())) {
            // The close fields and timer cancellation are applied once, but the CSAT state below
            // is overwritten on every call for a matching conversation.
            if (conversation.getState() != ChatStatus.CLOSE) {
                Logger.INSTANCE.info(ThisLogicModule, "Closing conversation " + update.conversationId + ", close reason:" + update.closeReason + ", close ts:" + update.closeTimestamp);
                conversation.setState(ChatStatus.CLOSE);
                conversation.getTimers().cancel();
                conversation.setCloseReason(update.closeReason);
                conversation.setEndTimestamp(update.closeTimestamp);
            }
            conversation.setCsatState(csatState);
        }

        // The database side, handleOldConversation, runs only when the returned Deferred is
        // executed and may produce null.
        return new Deferred<Conversation>(() -> handleOldConversation(update, csatState, skipCsatAfterExpiry));
    }

    public static CsatInfo.CsatState resolveCsatStatus(ConversationUpdate update, boolean skipCsat) {
        CsatInfo.CsatState requiredCsatState;
        // Without csatInfo a CSAT-eligible close defaults to NOT_SHOWN, the state that
        // notifyClosedConversation later treats as still to be shown.
        if (skipCsat) {
            if (update.csatInfo != null) {
                requiredCsatState = update.csatInfo.getState();
            } else {
                requiredCsatState = CsatInfo.CsatState.NOT_SHOWN;
            }
        } else {
            requiredCsatState = CsatInfo.CsatState.NO_NEED_TO_SHOW; 
        }
        return requiredCsatState;
    }

    public Conversation getConversation(String targetId) {
        // Lookup is by target id. A hit whose id is missing from the id index is added there, so
        // later id lookups find it.
        Conversation conversation = conversationsByTarget.get(targetId);
        if (conversation != null) {
            String conversationId = conversation.getId();
            if (conversationId != null && conversationsById.get(conversationId) == null) {
                conversationsById.put(conversationId, conversation);
            }
        }
        return conversation;
    }

    public void changeConversationState(final String brandId,
                                        final String conversationId,
                                        final ChatStatus newState) {
        // The cache is looked up with brandId as the target key, while the database update below
        // matches on conversationId.
        Conversation conversation = peekConversation(brandId);
        if (conversation != null) {
            Logger.INSTANCE.debug(ThisLogicModule, "update conversation state, new state = " + newState);
            conversation.setState(newState);
        }

        TaskRunner.execute(() -> updateConversationState(conversationId, newState));
    }

    public String getLatestOpenConversationId(String brandId) {
        // Reads the value that setLastOpenConversationId stored for this brand, with an empty
        // string as the default, and decrypts it with the same protocol version used for
        // encryption.
        return Encryption.decrypt(ProtocolVersion.VERSION_1, Preferences.getInstance().getString("latest_open_conversation_id", brandId, ""));
    }

    public void updateConversation(final ConversationUpdate update) {
        // A cached conversation for update.targetId must exist, because its fields are read
        // without a null check.
        Conversation conversation = getConversation(update.targetId);
        // Collects only the columns that differ from the cached values, so the database write
        // carries the changed fields only.
        final ContentValues values = new ContentValues();
        if (conversation.getState() != update.state) {
            conversation.setState(update.state);
            // A null state is stored as -1, matching toContentValues.
            values.put("state", update.state != null ? update.state.ordinal() : -1);
        }
        if (conversation.getTtrType() != update.priority) {
            conversation.setTtrType(update.priority);

            // Only URGENT and NORMAL trigger a session callback; any other priority is stored
            // without one.
            switch (update.priority) {
            case URGENT:
                database.callback.onConversationMarkedAsUrgent();
                break;
            case NORMAL:
                database.callback.onConversationMarkedAsNormal();
                break;
            }

            values.put("ttr_type", update.priority.ordinal());
        }
        if (conversation.getRequestId() != update.requestId) {
            conversation.setRequestId(update.requestId);
            values.put("request_id", update.requestId);
        }

        // TextUtils.equals treats two nulls as equal, so a null id stays unchanged when the update
        // also has none.
        if (!TextUtils.equals(conversation.getId(), update.conversationId)) {
            conversation.setId(update.conversationId);
            values.put("conversation_id", update.conversationId);
        }

        if (conversation.getUnreadMsgCount() != update.unreadMsgCount) {
            conversation.setUnreadMsgCount(update.unreadMsgCount);
            values.put("unread_msg_count", update.unreadMsgCount);
            // The unread-count broadcast goes out at once on the calling thread, before the
            // database write that follows.
            broadcastUnreadMessages(conversation);
        }

        if (conversation.getStartTimestamp() != update.startTimestamp) {
            conversation.setStartTimestamp(update.startTimestamp);
            values.put("start_timestamp", update.startTimestamp);
        }

        // Without any changed field no write and no BROADCAST_UPDATE_CONVERSATION happen; the
        // update is matched by update.conversationId, which now equals the cached id.
        if (values.size() > 0) {
            TaskRunner.execute(() -> saveUpdatedConversation(values, update, conversation));
        }
    }

    public Conversation getLastClosedConversation(String brandId) {
        // Runs synchronously on the caller's thread. brandId is matched against target_id, and the
        // newest end_timestamp among CLOSE rows wins.
        Cursor cursor = table().rawQuery("select * from conversations where target_id = ? and state = ? order by end_timestamp DESC limit 1",
                brandId,
                ChatStatus.CLOSE.ordinal());
        if (cursor != null) {
            try {
                // With LIMIT 1 the count is 0 or 1; the cursor is closed on both paths.
                if (cursor.moveToFirst() && cursor.getCount() == 1) {
                    return new Conversation(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public Deferred<Conversation> convertTempConversation(final ConversationUpdate update) {
        // Returns null, not a Deferred, when no placeholder conversation is cached, so callers
        // must check before executing.
        Conversation temp = getCachedByConversationId("TEMP_CONVERSATION");
        if (temp == null) return null;

        // Must run before setId below: removeTempConversation drops the target entry only while
        // its id is still TEMP_CONVERSATION.
        removeTempConversation(update.targetId);
        temp.setState(update.state);
        temp.setTtrType(update.priority);
        temp.setRequestId(update.requestId);
        temp.setId(update.conversationId);
        // Re-added after the id change, so the id index now holds the server id for the same
        // object.
        putInMaps(update.targetId, temp);
        setLastOpenConversationId(temp);
        // Inserts a new row under the server id; the TEMP_CONVERSATION row is left for
        // deleteTempConversation to remove.
        return new Deferred<Conversation>(() -> saveWithServerId(temp));
    }

    public Deferred<List<Conversation>> observeConcurrentConversations(final String brandId) {
        // The query runs when the Deferred is executed and can yield null only if the cursor
        // itself is null.
        return new Deferred<List<Conversation>>(() -> queryConcurrentConversations(brandId));
    }

    public void setTtrType(String conversationId, Priority newPriority, long messageSentTimestamp) {
        Conversation conversation = getConversation(conversationId);
        if (conversation != null) {
            // The timeout is set on every call, but the priority is persisted only when it
            // changes.
            conversation.getTimers().setTimeout(conversationId, messageSentTimestamp);
            if (newPriority != conversation.getTtrType()) {
                conversation.setTtrType(newPriority);

                TaskRunner.execute(() -> persistTtrType(newPriority, conversation));
            }
        }
    }

    private void persistTtrType(Priority newPriority, Conversation conversation) {
        final ContentValues values = new ContentValues();
        // Only the priority column is written, matched by the cached conversation's current id.
        values.put("ttr_type", newPriority.ordinal());
        table().update(values, "conversation_id=?", new String[] { String.valueOf(conversation.getId()) });
    }

    public boolean isConversationOpen(String targetId) {
        Conversation conversation = getConversation(targetId);
        // PENDING and QUEUED conversations count as not open here, unlike findOpenConversation,
        // which accepts PENDING.
        return conversation != null && conversation.getState() == ChatStatus.OPEN;
    }

    public boolean isUpdatePending(String conversationId) {
        // Reflects only syncConversation and removeUpdateRequest calls since this store was built;
        // the set is never persisted.
        return pendingUpdateIds.contains(conversationId);
    }

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String ThisLogicModule = "AmsConversations";

    private static final int CONVERSATION_TIME_INVALID = -1;

    /**
     * Builds a complete row for inserts and full updates. Null state, ttr_type or close reason is
     * stored as -1.
     */
    private static ContentValues toContentValues(Conversation conversation) {
        ContentValues cvs = new ContentValues();
        cvs.put("conversation_id", conversation.getId());
        cvs.put("brand_id", conversation.getBrandId());
        cvs.put("target_id", conversation.getTargetId());
        cvs.put("state", conversation.getState() != null ? conversation.getState().ordinal() : -1);
        cvs.put("ttr_type", conversation.getTtrType() != null ? conversation.getTtrType().ordinal() : -1);
        cvs.put("request_id", conversation.getRequestId());
        cvs.put("close_reason", conversation.getCloseReason() != null ? conversation.getCloseReason().ordinal() : -1);
        cvs.put("start_timestamp", conversation.getStartTimestamp());
        cvs.put("end_timestamp", conversation.getEndTimestamp());
        // The CSAT column holds the state's getValue(), not its ordinal as the other enum columns
        // do.
        cvs.put("csat_status", conversation.getCsatState().getValue());
        // concurrent_requests_counter is not written here, so full updates leave it as it was.
        cvs.put("unread_msg_count", conversation.getUnreadMsgCount());
        return cvs;
    }

    private static Conversation cursorToConversation(Cursor cursor) {
        // Reads only the first row and closes the cursor whenever it is non-null, so callers must
        // not use the cursor afterwards.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    Conversation conversation = new Conversation(cursor);
                    return conversation;
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    private void updateConcurrentRequestsAsync(final String conversationId, int adddReq) {
        // The read-modify-write of the counter runs on the TaskRunner thread.
        TaskRunner.execute(() -> addConcurrentRequests(conversationId, adddReq));
    }

    private void addConcurrentRequests(String conversationId, int adddReq) {
        // try-with-resources closes the cursor and skips a null resource without error.
        try (Cursor cursor = table().query(
            new String[] { "concurrent_requests_counter" },
            "conversation_id = ? ",
            new String[] { conversationId },
            null, null, null)) {

            // A missing row leaves the count at 0; the update below then matches no row and writes
            // nothing.
            int requestInProgress = 0;
            if (cursor != null && cursor.moveToFirst()) {
                requestInProgress = cursor.getInt(cursor.getColumnIndex("concurrent_requests_counter"));
            }
            Logger.INSTANCE.debug(ThisLogicModule, "update request for conversation in DB: " + conversationId + ", requests in progress: " + requestInProgress + " added value = " + adddReq);
            // The delta is added to the stored value; for example, a stored 1 with adddReq -1
            // becomes 0.
            requestInProgress += adddReq;

            ContentValues values = new ContentValues();
            values.put("concurrent_requests_counter", requestInProgress);
            table().update(values, "conversation_id=?", new String[] { String.valueOf(conversationId) });
        }
    }

    private Conversation getCachedByTarget(String targetId) {
        // Same lookup and id-index fill as getConversation.
        Conversation conversation = conversationsByTarget.get(targetId);
        if (conversation != null) {
            String conversationId = conversation.getId();
            if (conversationId != null && conversationsById.get(conversationId) == null) {
                conversationsById.put(conversationId, conversation);
            }
        }
        return conversation;
    }

    private Conversation getCachedByConversationId(String conversationId) {
        // An id-index miss falls back to a linear scan of the target map, and the first match is
        // added to the index.
        Conversation conversation = conversationsById.get(conversationId);
        if (conversation == null) {
            for (Map.Entry<String, Conversation> entry : conversationsByTarget.entrySet()) {
                Conversation value = entry.getValue();
                if (conversationId.equals(value.getId())) {
                    conversationsById.put(conversationId, value);
                    conversation = value;
                    break;
                }
            }
        }
        return conversation;
    }
    
    private void putInMaps(String targetId, Conversation conversation) {
        // Overwrites the entries for this target and this id. An index entry under the
        // conversation's earlier id, if any, stays.
        conversationsByTarget.put(targetId, conversation);
        conversationsById.put(conversation.getId(), conversation);
        Logger.INSTANCE.debug(ThisLogicModule, "Putting conversation in ConversationMap. Conversation Id: " + conversation.getId() + " targetId: " + conversation.getTargetId());
    }

    /**
     * Stores the encrypted id of a conversation that has a server id as the latest open one.
     */
    private void setLastOpenConversationId(Conversation conversation) {
        // Only conversations for which hasServerId() is true are stored, keyed by brand id; a
        // later call for the same brand replaces the value.
        if (conversation != null && conversation.hasServerId()) {
            Logger.INSTANCE.debug(ThisLogicModule, "updateConversationIdInPreferences: conversationId: " + conversation.getId());
            Preferences.getInstance().setString("latest_open_conversation_id", conversation.getBrandId(), Encryption.encrypt(ProtocolVersion.VERSION_1, conversation.getId()));
        }
    }

    private void removeFromMaps(final String targetId) {
        // An OPEN conversation is kept in both maps and only a warning is logged.
        if (isConversationOpen(targetId)) {
            Logger.INSTANCE.warn(ThisLogicModule, "removeAllConversationsFromMaps: current conversation from brand " + targetId + " is active. Did not remove");
        } else {
            Conversation conversation = conversationsByTarget.get(targetId);
            if (conversation != null) {
                String conversationId = conversation.getId();
                // Both map entries are removed together so neither map keeps a conversation the
                // other has dropped.
                conversationsById.remove(conversationId);

                Logger.INSTANCE.debug(ThisLogicModule, "removeAllConversationsFromMaps: Removing conversation ID" + conversationId);
                conversationsByTarget.remove(targetId);
                Logger.INSTANCE.debug(ThisLogicModule, "Removed conversations of targetId: " + targetId);
            }
        }
    }

    private void removeTempConversation(String targetId) {
        String conversationId = "TEMP_CONVERSATION";
        Conversation conversation = conversationsByTarget.get(targetId);
        // The target entry is removed only while it still holds the placeholder; a real
        // conversation on the same target stays.
        if (conversation != null && conversation.getId().equals(conversationId)) {
            conversationsByTarget.remove(targetId);
        }
        // The id-index placeholder entry is always removed, even when the target entry was not.
        conversationsById.remove(conversationId);
        Logger.INSTANCE.debug(ThisLogicModule, "Removing temp conversation Id: " + conversationId + " targetId: " + targetId);
    }

    private void notifyClosedConversation(String brandId) {
        Logger.INSTANCE.debug(ThisLogicModule, "notifyClosedConversationFromDB");
        // The subquery finds the latest end_timestamp among this brand's CLOSE rows. The outer
        // select matches on end_timestamp alone, and only the first matching row is used.
        Cursor cursor = table().rawQuery("select * from conversations where end_timestamp = ( SELECT MAX ( end_timestamp ) from  conversations where brand_id = ? and state = ? )", brandId, ChatStatus.CLOSE.ordinal());
        if (cursor != null) {
            try {
                Conversation conversation = cursorToConversation(cursor);
                if (conversation != null) {
                    Logger.INSTANCE.debug(ThisLogicModule, "notifyClosedConversationFromDB : " + conversation.getId());
                    Logger.INSTANCE.debug(ThisLogicModule, "notifyClosedConversationFromDB conversation.isShowedCSAT(): " + conversation.getCsatState());
                    // Prefers the session's assigned agent, then the first agent linked to the
                    // conversation, then an empty name.
                    Agent assignedAgent = database.users.getAssignedAgent();
                    if (assignedAgent == null) {
                        ArrayList<Agent> list = database.users.getAgentsForConversation(conversation.getId());
                        if (list.size() != 0) {
                            assignedAgent = list.get(0);
                        }
                    }
                    String csatAgentName = assignedAgent != null ? assignedAgent.getName() : "";

                    String oldConversationId = null;

                    // executeSync runs the lookup on this background thread; a current
                    // conversation without a server id is ignored.
                    Conversation currentConversation = findOpenConversation(brandId).executeSync();
                    if (currentConversation != null && currentConversation.hasServerId()) {
                        oldConversationId = currentConversation.getId();
                    }
                    // The close is announced only when no current conversation has a server id or
                    // the current one is this closed one. For example, a current id "A" and a
                    // closed id "B" yield no broadcast.
                    boolean isOldConversation = oldConversationId == null || oldConversationId.equals(conversation.getId());
                    if (isOldConversation) {

                        if (conversation.getCsatState() == CsatInfo.CsatState.NOT_SHOWN) {
                            Logger.INSTANCE.debug(ThisLogicModule, "notifyClosedConversationFromDB : " + conversation.getId());
                            // The CSAT broadcast needs the stored state to be NOT_SHOWN and the
                            // close to still qualify, that is not TIMEOUT or SYSTEM and not
                            // expired.
                            if (shouldUpdateUi(conversation.getCloseReason(), brandId, conversation.getEndTimestamp(), true)) {
                                broadcastCsatUpdate(conversation, csatAgentName);
                            }
                        }

                        broadcastAutoClosed(conversation, csatAgentName);
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    private boolean shouldUpdateUi(CloseReason closeReason, String brandId, long endTimestamp, boolean skipCsat) {
        // Starts from the caller's flag: false stays false, and true can only be turned off, by a
        // TIMEOUT or SYSTEM close or an expired window.
        if (skipCsat) {
            if (isClosedByTimeoutOrSystem(closeReason)) {
                Logger.INSTANCE.debug(ThisLogicModule, "Updating closed conversation. Close Reason = System. do not update UI.");
                skipCsat = false;
            }
            else {
                skipCsat = checkCsatExpiry(brandId, endTimestamp, skipCsat);
            }
        }
        return skipCsat;
    }

    private boolean checkCsatExpiry(String brandId, long endTimestamp, boolean skipCsat) {
        // An expiration of 0 disables the expiry check, so the incoming flag is returned
        // unchanged.
        int csatExpirationMinuted = FeatureFlags.getCsatExpirationMinutes(AppContext.instance);
        if (csatExpirationMinuted != 0) {
            // The brand's clock difference is added to the end time before comparing with the
            // device clock. For example, a 5-minute window, end 1,000,000 ms, diff 0 and now
            // 1,400,000 ms gives 400,000 > 300,000, so the flag becomes false.
            long criticalTime = database.clock.getClockDiff(brandId)+endTimestamp;
            long currentTime = System.currentTimeMillis();
            //conversation expired
            if (currentTime - criticalTime > TimeUnit.MINUTES.toMillis(csatExpirationMinuted)) {
                Logger.INSTANCE.debug(ThisLogicModule, "Closing conversation- time expired for CSAT. endTime = " + criticalTime + " expirationInMinutes = " + csatExpirationMinuted);
                skipCsat = false;
            }
        }
        return skipCsat;
    }

    private boolean isClosedByTimeoutOrSystem(CloseReason closeReason) {
        // These two reasons always suppress CSAT in shouldUpdateUi.
        return closeReason == CloseReason.TIMEOUT || closeReason == CloseReason.SYSTEM;
    }

    private static void broadcastNewMessage(Conversation conversation) {
        // Carries only the target and conversation ids, on BROADCAST_UPDATE_NEW_CONVERSATION_MSG.
        Bundle conversationBundle = new Bundle();
        conversationBundle.putString("CONVERSATION_TARGET_ID", conversation.getTargetId());
        conversationBundle.putString("CONVERSATION_ID", conversation.getId());
        Logger.INSTANCE.debug(ThisLogicModule, "Sending Conversation update with : " + conversationBundle);
        BroadcastHelper.sendBroadcast("BROADCAST_UPDATE_NEW_CONVERSATION_MSG", conversationBundle);
    }

    private static void broadcastCsatUpdate(Conversation conversation, String assignedAgent) {
        Bundle conversationBundle = new Bundle();
        conversationBundle.putString("CONVERSATION_TARGET_ID", conversation.getTargetId());
        conversationBundle.putString("CONVERSATION_ID", conversation.getId());
        // getState() is dereferenced, so the conversation must have a state here.
        conversationBundle.putInt("CONVERSATION_STATE", conversation.getState().ordinal());
        conversationBundle.putString("CONVERSATION_ASSIGNED_AGENT", assignedAgent);
        conversationBundle.putInt("CONVERSATION_SHOWED_CSAT", conversation.getCsatState().getValue());
        Logger.INSTANCE.debug(ThisLogicModule, "Sending Conversation CSAT update with : " + conversationBundle);
        BroadcastHelper.sendBroadcast("BROADCAST_UPDATE_CSAT_CONVERSATION", conversationBundle);
    }

    private static void broadcastAutoClosed(Conversation conversation, String assignedAgent) {
        // Sent for every announced close, with or without a CSAT broadcast.
        Bundle conversationBundle = new Bundle();
        conversationBundle.putString("CONVERSATION_TARGET_ID", conversation.getTargetId());
        conversationBundle.putString("CONVERSATION_ID", conversation.getId());
        conversationBundle.putString("CONVERSATION_ASSIGNED_AGENT", assignedAgent);
        Logger.INSTANCE.debug(ThisLogicModule, "Sending Conversation autoClosed update with : " + conversationBundle);
        BroadcastHelper.sendBroadcast("BROADCAST_UPDATE_CONVERSATION_CLOSED", conversationBundle);
    }

    private static void broadcastUnreadMessages(Conversation conversation) {
        // Only the target id is sent; receivers read the count elsewhere.
        Bundle conversationBundle = new Bundle();
        conversationBundle.putString("CONVERSATION_TARGET_ID", conversation.getTargetId());
        Logger.INSTANCE.debug(ThisLogicModule, "Sending Conversation update with : " + conversationBundle);
        BroadcastHelper.sendBroadcast("BROADCAST_UPDATE_UNREAD_MSG", conversationBundle);
    }

    private static void broadcastConversationUpdate(Conversation conversation) {
        Bundle conversationBundle = new Bundle();
        conversationBundle.putString("CONVERSATION_TARGET_ID", conversation.getTargetId());
        conversationBundle.putString("CONVERSATION_ID", conversation.getId());
        // getState() must be non-null; every caller sends a conversation that has a state set.
        conversationBundle.putInt("CONVERSATION_STATE", conversation.getState().ordinal());
        Logger.INSTANCE.debug(ThisLogicModule, "Sending Conversation update with : " + conversationBundle);
        BroadcastHelper.sendBroadcast("BROADCAST_UPDATE_CONVERSATION", conversationBundle);
    }

    private void setCurrentConversation(String targetId, Conversation conversation) {
        // The early return applies only when both are null; the only caller passes a non-null
        // conversation.
        Conversation c = getConversation(targetId);
        if (c == null && conversation == null) {
            return;
        }

        putInMaps(targetId, conversation);
        broadcastConversationUpdate(conversation);
    }

    /**
     * Creates a temporary conversation and stores it in the maps and the database.
     */
    private void createConversation(final String targetId, final String brandId, final ChatStatus state, final long requestId) {
        // New conversations always start with the placeholder id and NORMAL priority; the cache is
        // filled before the background insert.
        Conversation conv = new Conversation(targetId, brandId);
        conv.setId("TEMP_CONVERSATION");
        conv.setState(state);
        conv.setTtrType(Priority.NORMAL);
        conv.setRequestId(requestId);

        putInMaps(targetId, conv);
        TaskRunner.execute(() -> insertPendingConversation(conv));
    }

    private void insertPendingConversation(Conversation conv) {
        ContentValues cv = new ContentValues();
        cv.put("brand_id", conv.getBrandId());
        cv.put("target_id", conv.getTargetId());
        cv.put("conversation_id", conv.getId());
        cv.put("state", conv.getState().ordinal());
        cv.put("ttr_type", conv.getTtrType().ordinal());
        cv.put("request_id", conv.getRequestId());
        // Unread count -1 and a start time of now mark a row not yet confirmed by the server.
        cv.put("unread_msg_count", -1);
        cv.put("start_timestamp", System.currentTimeMillis());
        table().insert(cv);
        Logger.INSTANCE.debug(ThisLogicModule, "create New Pending Conversation - tempID = " + conv.getId());
        // Broadcast after the insert so receivers reading the table find the row.
        broadcastConversationUpdate(conv);
    }

    /**
     * Update DB with new conversation state.
     */
    private void updateConversationState(String conversationId, ChatStatus newState) {
        // Writes only the state column and matches by conversation id, so placeholder rows are
        // matched by TEMP_CONVERSATION.
        Logger.INSTANCE.debug(ThisLogicModule, "update new state for conversation in DB: " + conversationId + ", state: " + newState);
        ContentValues values = new ContentValues();
        values.put("state", newState.ordinal());
        table().update(values, "conversation_id=?", new String[] { String.valueOf(conversationId) });
    }

    private void updateCsatShown(String conversationId) {
        ContentValues values = new ContentValues();
        // Stores the SHOWN state's getValue(), matching how toContentValues encodes the column.
        int status = CsatInfo.CsatState.SHOWN.getValue();
        values.put("csat_status", status);
        table().update(values, "conversation_id=?", new String[] { String.valueOf(conversationId) });
    }

    private void insertDummyConversation(String brandId, String conversationId, long startMessageTimestamp) {
        ContentValues cv = new ContentValues();
        cv.put("brand_id", brandId);
        // The brand id also fills target_id, and the row gets LOCKED state, request id -1 and
        // unread -1. It never enters the maps.
        cv.put("target_id", brandId);
        cv.put("conversation_id", conversationId);
        cv.put("state", ChatStatus.LOCKED.ordinal());
        cv.put("ttr_type", Priority.NORMAL.ordinal());
        cv.put("request_id", -1);
        cv.put("unread_msg_count", -1);
        cv.put("start_timestamp", startMessageTimestamp);
        table().insert(cv);
        Logger.INSTANCE.debug(ThisLogicModule, "created dummy conversation for first message- startTime = " + startMessageTimestamp);
    }

    /**
     * Writes the changed values of a conversation to the database.
     */
    private void saveUpdatedConversation(ContentValues values, ConversationUpdate update, Conversation conversation) {
        // Only the changed columns are written, and the broadcast follows the write.
        table().update(values, "conversation_id=?", new String[] { String.valueOf(update.conversationId) });
        broadcastConversationUpdate(conversation);
    }

    /**
     * Insert the newly fetched conversation to the database
     */
    private void insertCurrentConversation(Conversation c, ConversationUpdate update) {
        // update DB
        ContentValues cvs = toContentValues(c);
        // A full row from the cached object; both broadcasts go out after the insert.
        table().insert(cvs);
        Logger.INSTANCE.info(ThisLogicModule, "Create new current conversation - conversation Id = " + update.conversationId);
        broadcastConversationUpdate(c);
        broadcastNewMessage(c);
    }

    private Conversation handleOldConversation(final ConversationUpdate update, CsatInfo.CsatState newCsatState, boolean skipCsat) {
        // Looks up the row by server id only, so a row still under TEMP_CONVERSATION is not found.
        Conversation c = cursorToConversation(table().query(
                null,
                "conversation_id=?",
                new String[] { update.conversationId },
                null, null, null));
        if (c == null) {
            // not in the DB yet: store it as a closed conversation
            Logger.INSTANCE.info(ThisLogicModule, "Old conversation " + update.conversationId + " does not exist in DB. creating new one closed conversation, close reason:" + update.closeReason + ", close ts:" + update.closeTimestamp);
            // Built from the update and forced to CLOSE with the resolved CSAT state before the
            // insert.
            c = new Conversation(update);
            c.setId(update.conversationId);
            c.setTtrType(update.priority);
            c.setCloseReason(update.closeReason);
            c.setEndTimestamp(update.closeTimestamp);
            c.setState(ChatStatus.CLOSE);
            c.setCsatState(newCsatState);
            ContentValues values = toContentValues(c);
            table().insert(values);
            // A server refresh is requested only for conversations whose source is UMS.
            if (update.source == FetchConversationManager.ConversationSource.UMS) {
                syncConversation(c);
            }

        } else {
                String csatAgentName = update.getAssignedAgent();
                // An already-closed row gets a CSAT write only when the state differs; the
                // broadcasts still go out and null is returned.
                if (c.getState() == ChatStatus.CLOSE) {
                    if (c.getCsatState() != newCsatState) {
                        c.setCsatState(newCsatState);
                        ContentValues values = toContentValues(c);
                        table().update(values, "conversation_id=?", new String[] { String.valueOf(c.getId()) });
                    }

                    if (skipCsat) {
                        broadcastCsatUpdate(c, csatAgentName);
                    }

                    broadcastAutoClosed(c, csatAgentName);
                    return null;
                } else {
                // UI needs to be updated
                Logger.INSTANCE.debug(ThisLogicModule, "Closing current conversation.. ");
                // An open or pending row is closed with the update's reason, time and CSAT state,
                // written in full, broadcast and then synced.
                c.setState(ChatStatus.CLOSE);
                    c.setCloseReason(update.closeReason);
                c.setEndTimestamp(update.closeTimestamp);
                c.setCsatState(newCsatState);
                ContentValues values = toContentValues(c);
                table().update(values, "conversation_id=?", new String[] { String.valueOf(c.getId()) });

                if (skipCsat) {
                    broadcastCsatUpdate(c, csatAgentName);
                }

                broadcastAutoClosed(c, csatAgentName);
                syncConversation(c);
            }
        }
        return c;
    }

    private void loadCurrentConversation(String targetId) {
        // Picks the newest row by _id among OPEN and PENDING; QUEUED rows are not considered.
        Cursor cursor = table().query(
                null,
                "target_id=? and state in (?, ?) order by _id desc limit 1",
                new String[] { targetId,
                        String.valueOf(ChatStatus.OPEN.ordinal()), String.valueOf(ChatStatus.PENDING.ordinal()) },
                null, null, null);
        Conversation conversation = cursorToConversation(cursor);
        if (conversation != null) {
            Logger.INSTANCE.debug(ThisLogicModule, "Setting current conversation for " + targetId + ". conversation id = " + conversation.getId());
            setCurrentConversation(targetId, conversation);
        }

    }

    /**
     * Returns null to satisfy the Deferred<Void> source.
     */
    private Void deleteTempConversationRows() {
        table().delete("conversation_id=?", new String[] { "TEMP_CONVERSATION" });
        Logger.INSTANCE.debug(ThisLogicModule, "Finished removing temp conversation");
        return null;
    }

    /**
     * Find the latest open or pending conversation related to the given target id
     */
    private Conversation findOpenOrPendingConversation(String targetId) {
        // A cached entry for the target is authoritative; the database is queried only when
        // nothing is cached.
        Conversation conversation = conversationsByTarget.get(targetId);
        if (conversation != null) {
            if (conversation.getState() == ChatStatus.OPEN ||
                    conversation.getState() == ChatStatus.PENDING) {
                return conversation;
            }
            return null;
        }

        Cursor cursor = table().query(
                null,
                "target_id=? and state in (?, ?) order by _id desc limit 1",
                new String[] { targetId, String.valueOf(ChatStatus.OPEN.ordinal()), String.valueOf(ChatStatus.PENDING.ordinal()) },
                null, null, null);

        return cursorToConversation(cursor);
    }

    /**
     * Query DB according to target id and conversation id
     */
    private Conversation findConversationByIds(String conversationId, String targetId) {
        // An id-index hit is returned without checking its target id.
        Conversation c = conversationsById.get(conversationId);
        if (c != null) {
            return c;
        }

        Cursor cursor = table().query(
                null,
                "target_id=? and conversation_id=? ", new String[] { targetId, conversationId },
                null, null, null);

        return cursorToConversation(cursor);
    }

    private List<Conversation> queryConcurrentConversations(final String brandId) {
        // Rows with a counter above zero are treated as having requests in flight; a cursor with
        // no rows gives an empty list.
        Cursor cursor = table().rawQuery("select * from conversations where brand_id = ? and concurrent_requests_counter > 0 ",
                brandId);
        if (cursor != null) {
            try {
                List<Conversation> list = new ArrayList<Conversation>(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(new Conversation(cursor));
                }
                return list;
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Only PENDING rows of the given brand are closed; end time and CSAT columns stay unchanged.
     */
    private void closePendingConversations(String brandId) {
        ContentValues values = new ContentValues();
        values.put("state", ChatStatus.CLOSE.ordinal());

        int updatedConversations = table().update(values, "state =? AND brand_id = ?",
                new String[] {String.valueOf(ChatStatus.PENDING.ordinal()), brandId});
        Logger.INSTANCE.debug(ThisLogicModule, String.format(Locale.ENGLISH, "Updated %d pending conversation as Closed on DB", updatedConversations));
    }

    private void syncConversation(Conversation c) {
        // The id is flagged before the refresh starts, so isUpdatePending is already true while
        // the fetch runs.
        pendingUpdateIds.add(c.getId());
        fetchManager.refreshConversation(c);
    }

    /**
     * Inserts a newly created conversation to the database.
     */
    private Conversation saveWithServerId(Conversation conversation) {
        // Inserts rather than updates, because the placeholder row uses a different
        // conversation_id.
        ContentValues cvs = toContentValues(conversation);
        table().insert(cvs);
        broadcastConversationUpdate(conversation);
        Logger.INSTANCE.debug(ThisLogicModule, "Finished updating conversation with server id");
        return conversation;
    }

    private void updateConcurrentRequestsCounter(String conversationId, int requestsInProgress) {
        // Writes the given absolute count; addConcurrentRequests is the path that adds a delta.
        Logger.INSTANCE.debug(ThisLogicModule, "update request for conversation in DB: " + conversationId + ", numUpdateInProgress: " + requestsInProgress);
        ContentValues values = new ContentValues();
        values.put("concurrent_requests_counter", requestsInProgress);
        table().update(values, "conversation_id=?", new String[] { String.valueOf(conversationId) });
    }

    private Conversation queryConversationById(String conversationId) {
        Cursor cursor = table().rawQuery("select * from conversations where conversation_id = ?",
                conversationId);
        // cursorToConversation closes the cursor and returns the first matching row, or null when
        // none match.
        if (cursor != null) {
            return cursorToConversation(cursor);
        }
        return null;
    }
}
