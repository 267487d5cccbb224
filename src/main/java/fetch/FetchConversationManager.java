/*
 * Loads conversation history for a brand: it saves conversation and dialog updates from the UMS
 * and INCA sources, starts message fetch tasks and participant lookups, and reports when that work
 * is done. Each fetch pass has a bounded queue and a background thread. Each tracked request puts
 * a +1 entry on the queue for its conversation slot, and a -1 entry when its reply arrives. The
 * thread sums these entries per slot until every slot is back at 0. A 15-second poll that returns
 * nothing, or an abort entry queued when the socket is reported not ready, ends the pass as an
 * error. When a closed conversation's slot settles, resolve messages are added, and the end step
 * (brand readiness, dialog entry release, onHistoryFetched) runs from the thread's finally block
 * or, while resolve callbacks are outstanding, from the last of them.
 */
package fetch;

import static app.errors.codes.ErrorCode.ERR_00000064;
import static app.errors.codes.ErrorCode.ERR_00000065;
import static app.errors.codes.ErrorCode.ERR_00000067;
import static app.errors.codes.ErrorCode.ERR_00000068;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;

import bj.v_2;

import com.evdedex.api.response.model.i_2;
import com.evdedex.api.response.model.q_2;
import com.evdedex.infra.f_2;
import com.evdedex.infra.h_2;
import com.evdedex.infra.k_2;
import com.evdedex.infra.n_2;
import com.evdedex.infra.network.http.HttpException;

import app.conversation.ChatStatus;
import app.conversation.ChatStatusLegacy;
import app.conversation.CloseReason;

import app.chat.listeners.MessageMoveListener;

import ic.FeatureFlags;

import model.consumer.Consumer;

import jf.AppSession;
import jf.DialogResult;
import jf.RequestStatus;

import net.jalvovia.HttpErrors;

import pf.FetchTask;
import pf.UmsFetchTask;

import evdedex.logging.LogFlow;
import evdedex.logging.Logger;

import sc.AuthenticationManager;

import tc.FeatureKeys;

import app.conversation2.Agent;
import app.conversation2.CloseDialogService;
import app.conversation2.Conversation;
import app.conversation2.ConversationUpdate;
import app.conversation2.ConversationUtils;
import app.conversation2.MessagingService;
import app.conversation2.UserData;

import xf.IncaFetchTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Instances share the static request-status map and conversation cache, but each has its own
 * services, requested-agent set, dialog map and UI count.
 */
public class FetchConversationManager {

    private static final String TAG = "FetchConversationManager";

    /**
     * Created by initServices from the constructor; used for user lookups and TTR updates.
     */
    private MessagingService messagingService;
    /**
     * Adds resolve messages for closed dialogs once a conversation's slot settles.
     */
    private CloseDialogService closeDialogService;

    /**
     * A query messages response entry for a conversation
     */
    private class QueryRequest {
        /**
         * Conversation slot the entry counts toward; -1 marks the abort entry from onSocketReady,
         * which ends the wait loop with an error.
         */
        int index;
        /**
         * Amount added to the slot's running sum: 1 when a request starts, -1 when it ends, 0 to
         * mark a slot as present with nothing pending.
         */
        int value;
        /**
         * The wait loop builds per-dialog n_2 entries from this update's dialogs; the last
         * non-null entry becomes the pending request used for timeout refetches.
         */
        ConversationUpdate conversationUpdate;
        /**
         * Only the entry that brings a slot back to 0 is checked, and resolve messages are added
         * only when it is true.
         */
        boolean success;

        public QueryRequest(int index, int value, ConversationUpdate conversationUpdate, boolean success) {
            this.index = index;
            this.value = value;
            this.conversationUpdate = conversationUpdate;
            this.success = success;
        }
    }

    /**
     * Holds conversations whose dialogs were missing from the database, keyed by conversation id,
     * until refreshConversationById takes one out and retries it.
     */
    private static Map<String, Conversation> conversationCache = new HashMap<>();

    // Agent ids already requested, so users are not fetched twice
    private Set<String> requestedAgentIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    // How many conversations to update
    private int numConversationsToUpdateUI;

    /**
     * Gives access to brands, dialogs, conversations, messages and the session callback.
     */
    protected final AppSession controller;

    /**
     * Maps each dialog id to the n_2 built for its messages-received action. The wait loop fills
     * it and the error release empties it, both while synchronized on the map.
     */
    private final HashMap<String, n_2> dialogListeners = new HashMap<>();

    // Store dialogs ids mapping to RequestStatus (SUCCESS - all messages fetched successfully, FAILURE - failed fetching messages, STARTED - fetching messages in progress)
    private final static Map<String, RequestStatus> dialogRequestStatus = new ConcurrentHashMap<>();

    /**
     * Services are created here, so every instance method can use them after construction.
     */
    public FetchConversationManager(AppSession controller) {
        this.controller = controller;
        initServices();
    }

    /**
     * Receives the result of the database dialog query from refreshConversation. When dialogs
     * exist, the conversation is refetched with user data and without resolve messages. When none
     * exist, the conversation is cached for refreshConversationById and a RuntimeException is
     * thrown inside the query callback.
     */
    private void refetchStoredConversation(Conversation conversation, ArrayList<Agent> return3) {
        if (return3 != null && return3.size() > 0) {
            Logger.INSTANCE.debug(TAG, "refreshConversation: dialogs found in database. Re-fetch conversation: " + conversation.getConversationId());
            fetchDialogs(conversation, return3, true, false);
        }
        else {
            conversationCache.put(conversation.getConversationId(), conversation);

            Logger.INSTANCE.error(TAG, ERR_00000064, "refreshConversation: Missing dialogs for conversation ID:" + conversation.getConversationId());
            throw new RuntimeException("refreshConversation: Missing dialogs for conversation ID:" + conversation.getConversationId());
        }
    }

    /**
     * Fetches messages for a dialog from UMS or INCA
     */
    private void fetchDialogMessages(ConversationUpdate update, Agent agent, BlockingQueue<QueryRequest> dialogsFetched, final int index, final ConversationSource source) {

        final FetchTask currentTask;
        // UMS fetches start from the dialog's last server sequence; the temporary-id check below
        // is reached only on the INCA path.
        if (source.equals(ConversationSource.UMS)) {
            currentTask = new UmsFetchTask(controller, update.brandId, update.conversationId, agent.getDialogId(), agent.getLastServerSequence(),false);

        } else if ("TEMP_CONVERSATION".equals(update.conversationId) || "TEMP_DIALOG".equals(agent.getDialogId())) {
            // Temporary ids are not fetched. The STARTED status set by fetchDialogs is dropped, so
            // a later call can request the dialog again, and nothing is queued, so the slot's
            // count is untouched.
            dialogRequestStatus.remove(agent.getDialogId());
            return;
        } else {
            currentTask = new IncaFetchTask(controller, update.brandId, update.conversationId, agent.getDialogId(),false);
        }

        // Both callbacks queue -1 for the slot, which balances the +1 below. Success also sets
        // SUCCESS; an error other than token expiry sets FAILURE.
        currentTask.setCallback(new CheckoutDataStore() {
            @Override
            public void onSuccess() {
                dialogRequestStatus.put(agent.getDialogId(), RequestStatus.SUCCESS);
                enqueueQueryResult(dialogsFetched, index, update, -1, true);
            }

            @Override
            public void onError(DialogResult result, Throwable error) {
                if (HttpErrors.isTokenExpired(error)) {
                    // On token expiry, the same task runs again after reauthentication, so the
                    // callback set above handles its result a second time. If authentication
                    // fails, retryDialogFetch balances the +1 with a failed -1.
                    retryAfterAuthentication(currentTask, error, (failedTask, error1) -> retryDialogFetch(agent, dialogsFetched, index, update, failedTask, error1));
                } else { // not auth expired
                    dialogRequestStatus.put(agent.getDialogId(), RequestStatus.FAILURE);
                    enqueueQueryResult(dialogsFetched, index, update, -1, false);
                }
            }

            // Records FAILURE and queues a -1 with success false, so the slot still settles after
            // authentication fails.
            private void retryDialogFetch(Agent agent, BlockingQueue<QueryRequest> dialogsFetched, int index, ConversationUpdate update, FetchTask taskToRetry, Throwable error) {
                dialogRequestStatus.put(agent.getDialogId(), RequestStatus.FAILURE);
                enqueueQueryResult(dialogsFetched, index, update, -1, false);
            }
        });


        // The +1 is queued before execute, so the callback's -1 can never reach the wait loop
        // ahead of it, even when the task finishes at once.
        enqueueQueryRequest(dialogsFetched, index, update, 1);
        currentTask.execute();
    }

    /**
     * Waits for the auth state change that follows a token refresh, then either reruns the failed
     * task or hands it to the callback.
     */
    private void retryAfterAuthentication(FetchTask failedTask, Throwable error, RetryCallback callback) {
        // Callers reach this only after HttpErrors.isTokenExpired(error) returned true for the
        // same error.
        HttpException receivedError = (HttpException)error;
        AuthenticationManager authenticationManager = h_2.instance.h();
        MessageMoveListener listener = new MessageMoveListener() {
            @Override
            public void onMessagesMoved(AuthenticationManager.AuthState oldAuthState,
                                        AuthenticationManager.AuthState newAuthState,
                                        Consumer oldConsumer,
                                        Consumer newConsumer) {
                // The non-short-circuit & evaluates every operand, including both getIdentity
                // calls, even when the state checks already fail. The task is rerun only when
                // authentication went from in progress to authenticated and the consumer identity
                // is non-null before and after.
                boolean reauthenticated = oldAuthState.equals(AuthenticationManager.AuthState.AUTH_IN_PROGRESS)
                        & newAuthState.equals(AuthenticationManager.AuthState.AUTHENTICATED)
                        & AuthenticationManager.getIdentity(oldConsumer) != null
                        & AuthenticationManager.getIdentity(newConsumer) != null;
                // Transitions that are neither a reauthentication nor a failure leave the listener
                // registered for the next change.
                boolean isAuthFailed = newAuthState.equals(AuthenticationManager.AuthState.AUTH_FAILED);

                if (reauthenticated) {
                    // The listener removes itself before acting, so a later state change cannot
                    // run the task or the callback a second time.
                    authenticationManager.removeAuthListener(this);
                    failedTask.execute();
                } else if (isAuthFailed) {
                    authenticationManager.removeAuthListener(this);
                    callback.retry(failedTask, error);
                }
            }
        };

        // Passes the error along with handleTokenExpired; the listener is added after this call
        // returns.
        authenticationManager.retryAfterTokenRefresh(receivedError, this::handleTokenExpired);

        authenticationManager.addAuthListener(listener);
    }

    /**
     * Tells the session callback that the token expired; the method must return a v_2, and it
     * returns null.
     */
    private v_2 handleTokenExpired() {
        controller.sessionCallback.onTokenExpired();
        return null;
    }

    /**
     * Looks up users for agents and controllers. fetchUserData skips ids already requested in this
     * pass and queues count entries only when shouldFetchMessages is true.
     */
    private void fetchParticipants(ConversationUpdate conversation, boolean shouldFetchMessages, BlockingQueue<QueryRequest> pendingRequest, final int index) {
        // Fetch user data for each agent of the conversation
        for (String agentId : conversation.participants.agents)
            fetchUserData(conversation, agentId, q_2.b_2.AGENT, shouldFetchMessages, pendingRequest, index);

        // Fetch user data for each controller of the conversation
        for (String agentId : conversation.participants.controllers)
            fetchUserData(conversation, agentId, q_2.b_2.CONTROLLER, shouldFetchMessages, pendingRequest, index);
    }

    /**
     * On a normal finish, only the history-fetched notification is sent. On error, every dialog
     * listener is unregistered and the map is cleared. Dialogs whose listener reports no messages
     * received are refetched once with a timeout task, and both outcomes still notify history
     * fetched. When no refetch starts, history fetched is notified at once.
     */
    private void releaseHistoryListeners(QueryRequest pendingRequest, boolean finishWithError) {
        if(finishWithError) {
            boolean refetchStarted = false;
            synchronized (dialogListeners) {
                for (String dialogId : dialogListeners.keySet()) {
                    n_2 actionReceiverListener = dialogListeners.get(dialogId);
                    if (actionReceiverListener != null) {
                        // true when the dialog received no messages
                        if (actionReceiverListener.c()) {
                            Logger.INSTANCE.debug(TAG, "updateFetchHistoryListener: dialog ID has no messages: " + dialogId);

                            // Check messages for this dialogId
                            refetchStarted |= pendingRequest != null && pendingRequest.conversationUpdate != null;
                            fetchDialogOnTimeout(pendingRequest, dialogId, new CheckoutDataStore() {
                                @Override
                                public void onSuccess() {
                                    controller.messages.onHistoryFetched(true);
                                }

                                @Override
                                public void onError(DialogResult dialogResult, Throwable error) {
                                    controller.messages.onHistoryFetched(true);
                                }
                            });
                        }
                        // Called for every entry in the map, whether or not a refetch started,
                        // before the map is cleared.
                        actionReceiverListener.e();
                    }
                }
                dialogListeners.clear();
            }
            if (!refetchStarted) {
                controller.messages.onHistoryFetched(true);
            }
        }

        else {
            controller.messages.onHistoryFetched(true);
        }

    }

    /**
     * numOfRequests is the number of slots, 0 to numOfRequests - 1, that must settle before the
     * pass ends; addResolveMessage allows resolve messages for closed conversations.
     */
    private void startHistoryFetchThread(final String brandId, final int numOfRequests, final BlockingQueue<QueryRequest> dialogsFetched, final boolean addResolveMessage) {
        Thread waitFetchHistory = new Thread(new Runnable() {

            // Set by registerSocketReady when run starts; e() is called on it in the finally block
            // and when the socket is reported not ready.
            private n_2 socketReadyListener;
            // Set to true in finally under the resolveFetchTasks lock; it tells the last resolve
            // callback that it must call finish itself.
            private boolean fetchLoopEnded;
            // Calls closeDialogService.addResolveMessage for each closed dialog and calls the
            // given callback once, after the last of those requests reports back.
            private void addResolveMessages(QueryRequest request, final f_2<Void, Exception> callback) {
                final ConversationUpdate conversation = request.conversationUpdate;

                Logger.INSTANCE.debug(TAG, "Adding resolve message to "+conversation.conversationId+" index = "+request.index+" numConversationToUpdateUI = "+numConversationsToUpdateUI);
                final ArrayList<Agent> dialogs = ConversationUtils.getDialogs(conversation);
                // The counter is filled for all closed dialogs before any request starts, so an
                // early reply cannot drop it to 0 while other requests are still unsent. With two
                // closed dialogs it goes 2, 1, 0, and only the reply that reaches 0 calls the
                // callback.
                final AtomicInteger remainingResolves = new AtomicInteger();
                for (Agent dialog : dialogs) {
                    if (dialog.getState() == ChatStatusLegacy.CLOSE) {
                        remainingResolves.incrementAndGet();
                    }
                }

                for (Agent dialog : dialogs) {
                    if (dialog.getState() == ChatStatusLegacy.CLOSE) {

                        String agentId = dialog.getClosedBy();
                        // True only for slots at or past the UI limit: with a limit of 2, index 2
                        // gives true while indices 0 and 1 give false.
                        boolean requestHistory = request.index >= numConversationsToUpdateUI;
                        f_2<Void, Exception> closeResolveCallback = new f_2<Void, Exception>() {
                            @Override
                            public void onSuccess(Void data) {
                                if (remainingResolves.decrementAndGet() == 0) {
                                    callback.onSuccess(data);
                                }
                            }

                            @Override
                            public void onError(Exception error) {
                                if (remainingResolves.decrementAndGet() == 0) {
                                    callback.onError(error);
                                }
                            }
                        };

                        closeDialogService.addResolveMessage(conversation.targetId, dialog, conversation.getEndTime(), agentId, requestHistory, closeResolveCallback);
                    }
                }
            }

            // A conversation counts as closed when its state is CLOSE or when any of its dialogs
            // is CLOSE.
            private boolean isClosed(ConversationUpdate conversation) {
                if (conversation.state == ChatStatus.CLOSE) {
                    return true;
                }

                ArrayList<Agent> dialogs = ConversationUtils.getDialogs(conversation);
                for (Agent dialog : dialogs) {
                    if (dialog.getState() == ChatStatusLegacy.CLOSE) {
                        return true;
                    }
                }

                return false;
            }

            // Only a false extra has an effect: it queues the index -1 entry, which the loop
            // treats as an abort, finishing with an error. A true extra does nothing.
            private void onSocketReady(BlockingQueue<QueryRequest> dialogsFetched, Context context, Intent intent) {
                boolean isSocketReady = intent.getBooleanExtra("BROADCAST_KEY_SOCKET_READY_EXTRA", false);
                if (!isSocketReady) {
                    if (socketReadyListener != null) {
                        socketReadyListener.e();
                    }
                    // The update is null, so once this entry becomes the pending request,
                    // fetchDialogOnTimeout returns early for it.
                    dialogsFetched.add(new QueryRequest(-1, -1, null, false));
                }
            }

            // Calls e() on the dialog's entry if one is still in the map.
            private void onDialogSocketReady(String dialogId, Context context, Intent intent) {
                n_2 actionReceiverListener = dialogListeners.get(dialogId);
                if (actionReceiverListener != null) {
                    actionReceiverListener.e();
                }
            }

            @Override
            public void run() {

                boolean isFetchingFinished = false;

                // Callbacks for resolve messages that are still running, guarded by synchronizing
                // on the list itself.
                ArrayList<f_2<Void, Exception>> resolveFetchTasks = new ArrayList<>();

                // Last non-null entry taken from the queue; it is handed to finish.
                QueryRequest pendingRequest = null;
                boolean finishWithError = false;
                try {
                    // validate network
                    if (!k_2.a()) {
                        Logger.INSTANCE.debug(TAG, "Can't fetch history from server. no network. ");
                        // Thrown before registration, so the catch logs it and finally calls
                        // finish with pendingRequest null and finishWithError false, which only
                        // reports history fetched.
                        throw new IllegalStateException("Can't fetch history from server.  no network.");
                    }

                    // start listening to socket ready
                    registerSocketReady();

                    // Per-slot running sums. A slot that never received an entry reads as 0 here
                    // and as -1 in allQueriesDone.
                    SparseIntArray queryMaps = new SparseIntArray(numOfRequests);
                    while (!isFetchingFinished) {

                        // Waits for the responses of the fetch_user API or DB hits
                        // May timeout in case one of the conversation failed to reach us
                        QueryRequest request = dialogsFetched.poll(15L, TimeUnit.SECONDS);

                        // Each dialog id in the update gets one n_2 for its messages-received
                        // action; ids already in the map keep their existing entry.
                        if (request != null) {
                            if (request.conversationUpdate != null && request.conversationUpdate.dialogs != null) {
                                for (i_2 dialog : request.conversationUpdate.dialogs) {
                                    String dialogId = dialog.d;
                                    synchronized (dialogListeners) {
                                        n_2 actionReceiverListener = dialogListeners.get(dialogId);
                                        if(actionReceiverListener == null) {
                                            actionReceiverListener = new n_2.b_2()
                                                    .b(ActionKeys.DIALOG_MESSAGES_RECEIVED.getAction() + dialogId)
                                                    .c((context, intent) -> this.onDialogSocketReady(dialogId, context, intent));
                                            dialogListeners.put(dialogId, actionReceiverListener);
                                        }
                                    }
                                }
                            }

                            Logger.INSTANCE.debug(TAG, "waitFetchConversationFinished: didDialogGetMessages == "+ dialogListeners.size());
                            // Entries with index -1 also become the pending request.
                            pendingRequest = request;
                        }

                        // Entries for slots 0 to numOfRequests - 1 are summed per slot; a null
                        // poll result or the -1 abort entry goes to the else branch.
                        if (request != null && request.index != -1) {
                            // Count the responses for THIS conversation by adding the request value
                            int queryMapValue = queryMaps.get(request.index);
                            // Example for one slot: user lookup +1, dialog fetch +1, user reply -1
                            // and dialog reply -1 give sums of 1, 2, 1 and 0; only the last step
                            // runs the check below.
                            int updatedQueryMapValue = queryMapValue + request.value;
                            boolean wasFetchSuccessful = request.success;

                            // Add to the query map, entry per conversation
                            queryMaps.put(request.index, updatedQueryMapValue);

                            Logger.INSTANCE.debug(TAG, "query maps requests "+queryMaps +" new value = "+updatedQueryMapValue+" addResolveMessage = "+addResolveMessage + " success = "+wasFetchSuccessful);
                            if (updatedQueryMapValue == 0) {

                                // Add resolve messages on fetch success
                                ConversationUpdate conversation = request.conversationUpdate;

                                // Only the entry that settled the slot is tested, so an earlier
                                // failed reply in the same slot does not stop resolve messages
                                // when the last reply succeeded.
                                if (wasFetchSuccessful && addResolveMessage && isClosed(conversation)) {
                                    final CloseReason closeReason = conversation.closeReason;

                                    // Conversations closed by timeout or by the system get no
                                    // resolve message.
                                    if (closeReason != CloseReason.TIMEOUT && closeReason != CloseReason.SYSTEM) {
                                        // Captured so that the callback's finish call uses the
                                        // pending request as it stood when the resolve started.
                                        final QueryRequest currentRequest = pendingRequest;
                                        f_2<Void, Exception> callback = new f_2<Void, Exception>() {
                                            // Each resolve callback removes itself when done. The
                                            // last one to finish, once the finally block has
                                            // run, calls finish(). This is why finish() is
                                            // skipped in the finally block while resolveFetchTasks
                                            // is not empty.
                                            private void onResolveDone() {
                                                boolean lastResolve;
                                                synchronized (resolveFetchTasks) {
                                                    resolveFetchTasks.remove(this);
                                                    lastResolve = resolveFetchTasks.isEmpty() && fetchLoopEnded;
                                                }
                                                if (lastResolve) {
                                                    finish(currentRequest, false);
                                                }
                                            }

                                            @Override
                                            public void onError(Exception error) {
                                                Logger.INSTANCE.warn(TAG, "Failed adding resolve message.", error);
                                                onResolveDone();
                                            }

                                            @Override
                                            public void onSuccess(Void data) {
                                                onResolveDone();
                                            }
                                        };
                                        // Added before addResolveMessages runs, so finally sees it
                                        // as pending even if no resolve has answered yet.
                                        synchronized (resolveFetchTasks) {
                                            resolveFetchTasks.add(callback);
                                        }

                                        addResolveMessages(request, callback);
                                    }
                                }

                                // Checked only when some slot returns to 0. A slot that never
                                // settles keeps the loop polling until a 15-second poll comes back
                                // empty.
                                isFetchingFinished = allQueriesDone(queryMaps);
                            }
                        }
                        else {
                            Logger.INSTANCE.warn(TAG, "Fetching history thread was interrupted or timeout expired");
                            // A timeout or abort ends the loop; pendingRequest stays the last
                            // entry received, and finish passes it to releaseHistoryListeners for
                            // refetching.
                            isFetchingFinished = true;
                            finishWithError = true;
                        }
                    }

                    // Clearing the map leaves queryMaps.size() at 0. A resolve callback arriving
                    // after the finally block triggers finish().
                    queryMaps.clear();

                }
                catch (Exception e) {
                    // Covers the no-network exception and an interrupted poll; the pass still ends
                    // in finally.
                    Logger.INSTANCE.warn(TAG, "Failed fetching messages from history: ", e);
                }
                finally {
                    // Emptied so the next pass can request the same agents again.
                    requestedAgentIds.clear();
                    if (socketReadyListener != null) {
                        socketReadyListener.e();
                    }

                    boolean resolvePending;
                    // Checking the list and setting fetchLoopEnded under the same lock the
                    // callbacks use means at most one side calls finish. If the last resolve ended
                    // first, the list is empty here; if it ends later, it sees fetchLoopEnded set.
                    synchronized (resolveFetchTasks) {
                        resolvePending = !resolveFetchTasks.isEmpty();
                        fetchLoopEnded = true;
                    }
                    if (resolvePending) {
                        Logger.INSTANCE.debug(TAG, "Finished fetching messages from history but we are still waiting for Resolve messages to be added to DB...");
                    }
                    else {
                        // A pass that ended in error passes true here, while a resolve callback
                        // finishing later always passes false.
                        finish(pendingRequest, finishWithError);
                    }
                }
            }

            protected void finish(QueryRequest pendingRequest, boolean finishWithError) {

                // The brand is marked ready only when it exists, is not ready yet and is
                // connected.
                if (controller.brands.getBrand(brandId) != null && !controller.brands.getBrand(brandId).isReady() && controller.brands.isConnected(brandId)) {
                    controller.brands.getBrand(brandId).setReady(true);
                }
                releaseHistoryListeners(pendingRequest, finishWithError);
                Logger.INSTANCE.debug(TAG, "Finished fetching messages from history ! ");
            }

            // True only when every slot from 0 to numOfRequests - 1 holds exactly 0, and a slot
            // with no entry defaults to -1. With numOfRequests 2 and only slot 0 settled, slot 1
            // reads -1 and the last-slot check returns false at once.
            protected boolean allQueriesDone(SparseIntArray queryMaps) {
                boolean noPendingRequests = false;

                // The last slot is checked first, before scanning all of them.
                if (queryMaps.get(numOfRequests - 1, -1) == 0) {
                    for (int i = 0; i < numOfRequests; i++) {
                        if (queryMaps.get(i, -1) != 0) {
                            return false;
                        }

                        if (i == numOfRequests - 1) {
                            noPendingRequests = true;
                            break;
                        }
                    }
                }

                return noPendingRequests;
            }

            // Builds an n_2 for the socket-ready action string with onSocketReady as its lambda;
            // the queue given to onSocketReady is the one this thread polls.
            private void registerSocketReady() {
                socketReadyListener = new n_2.b_2()
                        .b("BROADCAST_KEY_SOCKET_READY_ACTION")
                        .c((context, intent) -> this.onSocketReady(dialogsFetched, context, intent));
            }
        });

        // The thread runs the wait loop while the caller goes on to queue entries; because the
        // queue is bounded, put blocks until the thread drains it.
        waitFetchHistory.start();
    }

    /**
     * Counting entries always carry success true, and put blocks while the queue is full. On
     * interruption, the entry is only logged and not queued.
     */
    private void enqueueQueryRequest(BlockingQueue<QueryRequest> dialogsFetched, int index, ConversationUpdate conversation, int value) {
        try {
            Logger.INSTANCE.debug(TAG, "#"+index+" Adding "+value+ " to queue");
            dialogsFetched.put(new QueryRequest(index, value, conversation, true));
        } catch (InterruptedException e) {
            Logger.INSTANCE.error(TAG, ERR_00000067, "#" + index + " Problem adding to query messages queue", e);
        }
    }

    /**
     * Works like enqueueQueryRequest but carries the given success flag; replies use it.
     */
    private void enqueueQueryResult(BlockingQueue<QueryRequest> dialogsFetched, int index, ConversationUpdate conversation, int value, boolean success) {
        try {
            Logger.INSTANCE.debug(TAG, "#"+index+" Adding "+value+ " to queue");
            dialogsFetched.put(new QueryRequest(index, value, conversation, success));
        } catch (InterruptedException e) {
            Logger.INSTANCE.error(TAG, ERR_00000068, "#" + index + " Problem adding to query messages queue", e);
        }
    }


    /**
     * Clear the dialogRequestStatusMap
     *
     */
    public static void clearDialogRequestStatus() {
        Logger.INSTANCE.debug(TAG, "clearDialogRequestStatusMap");
        dialogRequestStatus.clear();
    }


    /**
     * Uses the dialogs in memory when there are any; otherwise it queries the database
     * asynchronously and continues in refetchStoredConversation. Both paths fetch with user data
     * and without resolve messages.
     */
    public void refreshConversation(Conversation conversation) {
        ArrayList<Agent> return3 = controller.dialogs.getDialogsByConversationId(conversation.getConversationId());
        if (return3.size() == 0) {
            //
            // If needed we will refer to the database to get the data.
            //
            Logger.INSTANCE.debug(TAG, "refreshConversation: dialogs not found in memory, checking database...");

            controller.dialogs.queryDialogsByConversationId(conversation.getConversationId()).setOnResult(dialogs -> refetchStoredConversation(conversation, dialogs)).execute();
        } else {
            Logger.INSTANCE.debug(TAG, "refreshConversation: dialogs found in memory. Re-fetch conversation: " + conversation.getConversationId());
            fetchDialogs(conversation, return3, true, false);
        }
    }

    /**
     * The cached conversation is removed before the refresh; if its dialogs are still missing,
     * refetchStoredConversation caches it again.
     */
    public void refreshConversationById(String conversationId) {
        if(conversationId != null && conversationCache != null) {
            Conversation conversation = conversationCache.get(conversationId);
            if(conversation != null) {
                conversationCache.remove(conversationId);
                refreshConversation(conversation);
            }
        }
    }
    

    /**
     * Fetch open dialogs messages
     *
     * @param conversation the conversation of the dialogs
     * @param dialogs      the dialogs to fetch
     */
    public void fetchDialogsIfConnected(Conversation conversation, ArrayList<Agent> dialogs) {
        // When the brand is not connected, onHistoryFetched(false) is sent instead of starting a
        // pass.
        final String brandId = conversation.getBrandId();
        if (controller.brands.isConnected(brandId)) {
            //
            // Already connected to the brand. Fetching the necessary dialogs.
            //
            fetchDialogs(conversation, dialogs, false, true);
        } else {
            Logger.INSTANCE.info(TAG, "Brand is not connected. can't fetch dialog for " + conversation.getConversationId());
            controller.messages.onHistoryFetched(false);
        }
    }

    /**
     * Runs a one-slot pass over a single conversation's dialogs; isFetchUserData goes to
     * fetchUsers, and shouldAddResolveMessages goes to the wait thread.
     */
    private void fetchDialogs(Conversation conversation, ArrayList<Agent> dialogs, boolean isFetchUserData, boolean shouldAddResolveMessages) {
        BlockingQueue<QueryRequest> dialogsFetched = new ArrayBlockingQueue<>(dialogs.size());
        ArrayList<Agent> dialogsToFetch = new ArrayList<>();


        // Marks dialogs STARTED under the instance lock and skips any dialog already STARTED, so
        // repeated calls while a fetch runs do not fetch it twice. The fetch callback later sets
        // the status to SUCCESS or FAILURE.
        synchronized (FetchConversationManager.this) {
            for (Agent dialog : dialogs) {
                // Skip null dialogs and dialogs without id
                if (dialog != null && dialog.getDialogId() != null) {
                    // Skip requests that were already sent
                    if (dialogRequestStatus.get(dialog.getDialogId()) != RequestStatus.STARTED) {
                        dialogsToFetch.add(dialog);
                        dialogRequestStatus.put(dialog.getDialogId(), RequestStatus.STARTED);
                    } else {
                        Logger.INSTANCE.info(TAG, "fetchConversation: Ignore request for dialogId: : " + dialog.getDialogId());
                    }
                }
            }
        }

        // A single conversation slot (index 0) is waited on. Every dialog below queues its +1 and
        // -1 on index 0, so the thread finishes only after all of them return. A held +1, released
        // after the loop, keeps index 0 open until every dialog has queued its +1. Queue capacity
        // equals the incoming dialog count, and put() blocks while the waiting thread has not yet
        // drained it.
        startHistoryFetchThread(conversation.getBrandId(), 1, dialogsFetched, shouldAddResolveMessages);
        ConversationUpdate heldUpdate = new ConversationUpdate(conversation.getBrandId(), conversation, dialogsToFetch);
        enqueueQueryRequest(dialogsFetched, 0, heldUpdate, 1);

        // Fetch messages and participants for each dialog
        //
        for (Agent dialog : dialogsToFetch) {
            if (dialog != null) {
                String agentId = dialog.getAssignedAgentId();

                // Fetch history for new dialog received
                numConversationsToUpdateUI = 1;
                ConversationUpdate conversationUpdate = new ConversationUpdate(conversation.getBrandId(), conversation, dialogsToFetch);
                // The conversation's origin selects UmsFetchTask or IncaFetchTask in
                // fetchDialogMessages.
                final ConversationSource source = conversation.isFromUms() ? ConversationSource.UMS : ConversationSource.INCA;

                Logger.INSTANCE.info(TAG, "Fetching dialog for " + conversation.getConversationId() + " sending request to query unread messages via " + source.name());
                fetchDialogMessages(conversationUpdate, dialog, dialogsFetched, 0, source);

                // Perform the fetch user API
                messagingService.fetchUsers(conversation.getTargetId(), new String[]{agentId}, q_2.b_2.AGENT, dialog.getConversationId(), false, isFetchUserData);
            } else {
                Logger.INSTANCE.error(TAG, ERR_00000065, "fetchConversation: Missing open dialog in conversation: " + conversation.getConversationId());
            }
        }
        // Releases the held +1; slot 0 can settle only after this entry.
        enqueueQueryResult(dialogsFetched, 0, heldUpdate, -1, true);
    }

    /**
     * Update the conversations in the DB
     *  @param conversation        - conversation
     * @param shouldFetchMessages - should fetch history
     * @param dialogsFetched      - queue for message query request
     * @param index               - index of conversation in case we have more then 1
     * @param source              - where the conversation came from
     */
    private void processConversation(
            ConversationUpdate conversation,
            boolean shouldFetchMessages,
            BlockingQueue<QueryRequest> dialogsFetched,
            final int index,
            final ConversationSource source) {

        // Open conversations are saved synchronously here, while closed ones continue in
        // fetchDialogsAfterClose after an asynchronous update. Other states save nothing and queue
        // nothing for the slot.
        switch (conversation.state) {
            case OPEN:
                controller.conversations.updateOpenConversation(conversation);
                ArrayList<Agent> conversationDialogs = ConversationUtils.getDialogs(conversation);
                Agent currentDialog = ConversationUtils.getActiveDialog(conversationDialogs);
                for (Agent dialog : conversationDialogs) {
                    controller.dialogs.updateDialog(dialog);
                }
                controller.dialogs.setActiveDialog(currentDialog);
                // Computes the effective TTR from the conversation's ttr, manual ttr and delay,
                // then stores it with the TTR type for the brand.
                long sequenceNumber = messagingService.calculateEffectiveTtr(
                        conversation.brandId,
                        conversation.ttr,
                        conversation.manualTtr,
                        conversation.delayUntil);

                messagingService.updateTtr(conversation.ttrType, sequenceNumber, conversation.brandId);

                if (currentDialog != null) {
                    Logger.INSTANCE.debug(TAG, "We have a new Current Dialog! " + currentDialog.getDialogId() + ". Sending request to query messages and update assigned agent details");
                }

                // Participants are looked up before the dialog fetch. With shouldFetchMessages
                // false and a null queue, neither step queues anything.
                fetchParticipants(conversation, shouldFetchMessages, dialogsFetched, index);

                if (shouldFetchMessages && currentDialog != null) {
                    // The active dialog is fetched only when there is one, because the call
                    // dereferences the agent.
                    fetchDialogMessages(conversation, currentDialog, dialogsFetched, index, source);
                }

                break;
            // conversationModel comes from the asynchronous update and decides, per dialog,
            // whether messages are fetched or a 0 entry is queued.
            case CLOSE:
                controller.conversations.updateClosedConversation(conversation, false)
                        .setOnResult( conversationModel -> fetchDialogsAfterClose(conversation, shouldFetchMessages, source, dialogsFetched, index, conversationModel)).execute();

        }
    }

    /**
     * Each dialog is updated synchronously before its fetch. When the stored model is null, a 0
     * entry registers the slot without starting a fetch, so a slot with no participant lookups
     * queued settles at 0 right away.
     */
    private void fetchDialogsAfterClose(ConversationUpdate conversation, boolean shouldFetchMessages, ConversationSource source, BlockingQueue dialogsFetched, int index, Conversation conversationModel) {
        ArrayList<Agent> conversationDialogs = ConversationUtils.getDialogs(conversation);
        for (Agent dialog : conversationDialogs) {
            controller.dialogs.updateClosedDialog(conversation, dialog, false).executeSync();
            if (shouldFetchMessages) {
                if (conversationModel != null) {
                    Logger.INSTANCE.debug(TAG, "Sending request to query unread messages... newer than sequence: " + conversationModel.getLastServerSequence() + " source = " + source);
                    fetchDialogMessages(conversation, dialog, dialogsFetched, index, source);
                } else {
                    enqueueQueryRequest(dialogsFetched, index, conversation, 0);
                }
            }
        }
        fetchParticipants(conversation, shouldFetchMessages, dialogsFetched, index);
    }

    private void fetchUserData(ConversationUpdate conversation, final String agentId, q_2.b_2 role, final boolean shouldFetchMessages, final BlockingQueue<QueryRequest> dialogsFetched, final int index) {
        // add returns false for an id already requested in this pass, even for a different
        // conversation, so that conversation's slot gets no entry for it.
        if (requestedAgentIds.add(agentId)) {
            f_2<UserData, Exception> userDataCallback = null;
            if (shouldFetchMessages) {
                Logger.INSTANCE.debug(TAG, "Bringing user data for conversation index: " + index + " agent: " + agentId);
                // Both outcomes queue -1 with success true, so a failed lookup never blocks
                // resolve messages.
                enqueueQueryRequest(dialogsFetched, index, conversation, 1);
                userDataCallback = new f_2<UserData, Exception>() {
                    @Override
                    public void onSuccess(UserData userData) {
                        Logger.INSTANCE.debug(TAG, "onSuccess Bringing user data for conversation index: " + index);
                        enqueueQueryResult(dialogsFetched, index, conversation, -1, true);
                    }

                    @Override
                    public void onError(Exception error) {
                        Logger.INSTANCE.debug(TAG, "onError Bringing user data for conversation index: " + index);
                        enqueueQueryResult(dialogsFetched, index, conversation, -1, true);
                    }
                };
            }
            // With shouldFetchMessages false, the callback stays null and the lookup is sent
            // without being counted.
            messagingService.fetchUsersWithCallback(conversation.targetId, new String[]{agentId}, role,null, false, true, userDataCallback);
        }
    }

    /**
     * Refetches one dialog after the wait ended in error, using the brand and conversation ids
     * from the pending request's update; the caller's store receives the result.
     */
    private void fetchDialogOnTimeout(final QueryRequest pendingRequest, String dialogId, final CheckoutDataStore checkoutDataStore) {

        if (pendingRequest == null || pendingRequest.conversationUpdate == null) {

            return;
        }

        Logger.INSTANCE.info(TAG, LogFlow.DIALOGS, "QueryRequest timed out - ERR_00000066");

        TimeoutFetchTask history = new TimeoutFetchTask(controller, pendingRequest.conversationUpdate.brandId, pendingRequest.conversationUpdate.conversationId, dialogId, true);
        history.setCallback(checkoutDataStore);
        history.execute();
    }


    /**
     * Lets retryAfterAuthentication hand a task back to fetchDialogMessages when authentication
     * fails.
     */
    private interface RetryCallback {
        void retry(FetchTask failedTask, Throwable error);
    }


    /**
     * This method checks if a provided list is null or empty.
     * @param conversationsUpdate a provided list of {@link app.conversation2.ConversationUpdate}
     * @return true if a provided list is null or empty, otherwise returns false.
     */
    private boolean isEmptyList(List<ConversationUpdate> conversationsUpdate) {

        return conversationsUpdate == null || conversationsUpdate.size() == 0;
    }

    /**
     * A true result makes fetchConversations skip the UMS conversation: either it is null or its
     * id matches an INCA conversation. A null INCA list matches nothing.
     */
    private boolean isConversationInHistory(ConversationUpdate umsConversation, List<ConversationUpdate> incaConversations) {

        if (umsConversation == null) {

            // a null conversation is not processed
            return true;
        }

        if (incaConversations == null) {

            return false;
        }

        for (ConversationUpdate conversation : incaConversations) {

            if (conversation.conversationId.equals(umsConversation.conversationId)) {

                return true;
            }
        }

        Logger.INSTANCE.info(TAG, "isConversationPresentInHistory: UMS conversation " + umsConversation.conversationId + " is missing from INCA conversations list. Fetch it from UMS.");
        return false;
    }

    /**
     * Marks the brand ready after the sync command when no pass was started.
     */
    private void onConversationsUpdated(String brandId) {

        Logger.INSTANCE.debug(TAG, "Finished updating conversations in DB. waiting for query messages responses (if there is))");

        if (controller.brands.getBrand(brandId) != null) {
            controller.brands.getBrand(brandId).setReady(true);
        }
    }

    /**
     * Fetch conversations from UMS and saves them in the DB
     *
     * @param umsConversations - conversations from UMS
     * @param mmsConversations - conversations from INCA
     */
    public void fetchConversations(final String brandId, List<ConversationUpdate> umsConversations,
                                   List<ConversationUpdate> mmsConversations) {

        // No conversations: nothing to wait for
        if (isEmptyList(umsConversations) && isEmptyList(mmsConversations)) {

            // With both lists empty, the brand is marked ready and history is reported fetched
            // without starting a thread.
            if (null != controller.brands.getBrand(brandId)) {
                controller.brands.getBrand(brandId).setReady(true);
            }
            controller.messages.onHistoryFetched(true);
            return;
        }

        // Limit on the conversations whose messages and participants are fetched; a negative flag
        // value falls back to 2.
        int visitorMessagesLimit = FeatureFlags.getInt(FeatureKeys.MAX_CONVERSATIONS_TO_FETCH);

        if (visitorMessagesLimit < 0) {
            visitorMessagesLimit = 2;
        }

        // Counts all conversations, including UMS ones skipped later because INCA also lists them.
        // Example: 3 UMS and 2 INCA conversations with a limit of 2 give a total of 5 and a UI
        // count of 2.
        int totalNumberOfConversations = (isEmptyList(umsConversations) ? 0 : umsConversations.size())
                + (isEmptyList(mmsConversations) ? 0 : mmsConversations.size());
        final int numConversationToUpdateUI = totalNumberOfConversations < visitorMessagesLimit
                ? totalNumberOfConversations : visitorMessagesLimit;


        //
        // Aggregate all the responses to update the queue with once
        // all the calls are done (can be many fetch_users API calls)
        //
        numConversationsToUpdateUI = numConversationToUpdateUI;
        // At least one list has items here, so the else branch is taken only when the limit is 0.
        if (numConversationToUpdateUI > 0) {
            // Room for two entries per slot; put blocks when the queue is full until the thread
            // polls.
            BlockingQueue<QueryRequest> dialogsFetched = new ArrayBlockingQueue<>(2 * numConversationToUpdateUI);

            startHistoryFetchThread(brandId, numConversationToUpdateUI, dialogsFetched, true);

            int index = 0;

            if (umsConversations != null) {
                // Save from UMS
                for (ConversationUpdate umsConversation:umsConversations) {
                    // A closed UMS conversation that INCA also lists is skipped without taking an
                    // index, so the INCA copy is saved in its place.
                    if (umsConversation.state == ChatStatus.CLOSE && isConversationInHistory(umsConversation, mmsConversations)) {
                        continue;
                    }

                    // Only the first numConversationToUpdateUI indices fetch messages, so only
                    // those indices queue entries, and the thread waits on exactly those slots.
                    boolean shouldFetchMessages = index < numConversationToUpdateUI;
                    Logger.INSTANCE.debug(TAG, "Saving conversation #"+index+" source: UMS. bringing messages: "+shouldFetchMessages);
                    processConversation(umsConversation, shouldFetchMessages, dialogsFetched, index++, ConversationSource.UMS);
                }
            }

            if (mmsConversations != null) {
                // Save the conversations from INCA
                for (ConversationUpdate conversation : mmsConversations) {
                    // The index continues from the UMS loop, so INCA conversations fill any
                    // remaining slots.
                    boolean shouldFetchMessage = index < numConversationToUpdateUI;
                    Logger.INSTANCE.debug(TAG, "Saving conversation #"+index+" source: INCA. bringing messages: "+shouldFetchMessage);
                    processConversation(conversation, shouldFetchMessage, dialogsFetched, index++, ConversationSource.INCA);
                }
            }

            Logger.INSTANCE.debug(TAG, "Finished updating conversations in DB. waiting for query messages responses (if there is))");
        } else {
            // No slot is waited on here: every conversation is saved without messages and with a
            // null queue, and a sync command then marks the brand ready.
            int index = 0;
            if (umsConversations != null) {
                // Save from UMS
                for (ConversationUpdate umsConversation : umsConversations) {
                    // update ums without messages
                    processConversation(umsConversation, false, null, index++, ConversationSource.UMS);
                }
            }

            if (mmsConversations != null) {
                // Save the conversations from INCA
                for (ConversationUpdate conversation : mmsConversations) {
                    processConversation(conversation, false, null, index++, ConversationSource.INCA);
                }
            }

            controller.messages.createSyncCommand().setOnFinished(() -> onConversationsUpdated(brandId)).execute();
        }
    }


    /**
     * Protected and called from the constructor.
     */
    protected void initServices() {
        messagingService = new MessagingService(controller);
        closeDialogService = new CloseDialogService(controller);
    }

    /**
     * Selects the fetch task class in fetchDialogMessages.
     */
    public enum ConversationSource {
        UMS, INCA
    }
}
