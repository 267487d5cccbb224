// Stand-in for the chat SDK's messaging session (renamed vendor SDK, no registry serves it): one
// brand's consumer. It connects through the SDK's tasks (CSDS, then the socket), opens a
// conversation with the first message, publishes the consumer's messages, and keeps what the
// socket reports in the chat's tables.
package session;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.api.response.model.ConversationDetails;
import com.evdedex.api.response.model.ConversationInfo;
import com.evdedex.api.response.model.OriginatorMetadata;
import com.evdedex.api.response.model.Participants;
import com.evdedex.api.response.model.c_2;
import com.evdedex.api.response.model.h_2;
import com.evdedex.api.response.model.j_2;
import com.evdedex.infra.ConnectionManager;
import com.evdedex.infra.a_2;
import com.nimbusds.jwt.JWTParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.conversation.ChatStatus;
import app.conversation.CloseReason;
import app.conversation.EventType;
import app.conversation2.Conversation;
import app.conversation2.ConversationUpdate;
import app.conversation2.EcommCartBinding;
import app.conversation2.MessageModel;
import app.conversation2.MessageStore;
import app.conversation2.TtrTime;
import app.publish.message.TextPublishMessage;
import app.request.ParserFactory;
import app.request.RequestListener;
import app.request.ResponseParser;
import app.request.SocketManager;
import app.request.SocketState;
import auth.AuthType;
import auth.BrandInfo;
import calbero.DefaultSocketListener;
import chat.analytics.ConversationAnalytics;
import config.FeatureFlags;
import calbero.SocketListener;
import conversation.ConversationChangeNotification;
import conversation.ConversationEvent;
import conversation.MessagingEventNotification;
import core.ErrorTaskType;
import core.ErrorType;
import database.ChatDatabase;
import database.Deferred;
import database.TaskRunner;
import evdedex.logging.Logger;
import fetch.CollectConfigurationDataTask;
import fetch.ConcurrentTasksTask;
import fetch.ConfigurationFetcherTask;
import fetch.CsdsTask;
import fetch.IdpTask;
import fetch.LptagTask;
import fetch.OpenSocketTask;
import fetch.RemoveOlderImagesTask;
import fetch.SubscriptionManager;
import fetch.TaskCallback;
import fetch.TaskErrorCallback;
import fetch.UpdateConversationFieldTask;
import messaging.NewConversationResponse;
import messaging.accounts.AccountsController;
import messaging.accounts.AccountsDelegate;
import messaging.accounts.BrandStore;
import messaging.accounts.ReadAckController;
import messaging.requests.ButtonBindingBase;
import messaging.requests.DeliveryStatusUpdateRequest;
import messaging.requests.NewConversationRequest;
import model.ConversationData;
import prefs.store.SharedPreferencesManager;
import res.IntegerRes;
import state.StateReason;
import ui.broadcast.ChatBroadcasts;

public class AppSession implements AccountsDelegate {
    /** The code SocketWrapper reports for an identity token the socket refused. */
    public static final int TOKEN_EXPIRED_CODE = 4407;
    private static final String TAG = "AppSession";

    public final Context context;
    public final AccountsController accountsController;
    public final Brands brands = new Brands();
    public final Conversations conversations = new Conversations();
    public final AgentStore agentStore = new AgentStore();
    public final EventBus eventBus = new EventBus();
    public final MessageStore messageStore;
    public final ConnectionController connectionController = new ConnectionController();
    public final ReadAckSender readAckSender = new ReadAckSender();
    /** The consumers of a hand-over of a visitor's conversation to the account they signed in with. */
    public final EcommCartBinding ecommCartBinding = new EcommCartBinding();
    /** The conversations, under the name the SDK's tasks use. */
    public final Conversations conversationStore = conversations;
    public final ErrorReporter errorReporter = new ErrorReporter();
    /** The profiles of a conversation's participants, in the users table. */
    public final ProfileStore profileStore = new ProfileStore();
    /** The session's stores, under the name the SDK's message rows use. */
    public final Repositories repositories = new Repositories();

    private final String brandId;
    private final String appId;
    private final ChatDatabase database;
    private final BrandStore brandStore;
    private final SubscriptionManager subscriptionManager = new SubscriptionManager();
    private final ReadAckController readAckController = new ReadAckController(this);
    private final ConversationAnalytics analytics = new ConversationAnalytics(com.evdedex.infra.Infra.instance.getEventManager());
    private final SocketListener socketListener = new SocketListener() {
        @Override
        public void onSocketStateChanged(SocketState state) {
            if (state == SocketState.OPEN || state == SocketState.CLOSED) {
                ConnectionManager.getInstance().setConnected(brandId, state == SocketState.OPEN);
                ChatBroadcasts.broadcastConnectionChanged(context, state == SocketState.OPEN);
            }
            if (state == SocketState.OPEN && accountsController.getAccount(brandId).isAuthEnabled()) {
                // the socket opened again as the account a visitor signed in with
                handOver(AppSession.this::sendWaiting);
            }

        }

        @Override
        public void onSocketEvent(String reason, int code) {
            if (code == TOKEN_EXPIRED_CODE) {
                ChatBroadcasts.broadcastTokenExpired(context);
            }
        }
    };
    /** The latest details of each conversation, for its time to response and the staff's off hours. */
    private final Map<String, ConversationDetails> details = new ConcurrentHashMap<>();
    /** The waiting conversations already asked for: a message and the socket's opening may both ask. */
    private final Set<String> requestedQueues = ConcurrentHashMap.newKeySet();
    private dg.a_2 profile;
    private BrandInfo authParams;
    private String consumerId;
    private String listenedUrl;

    public AppSession(Context context, String brandId, String appId) {
        this.context = context;
        this.brandId = brandId;
        this.appId = appId;
        accountsController = new AccountsController(this);
        brandStore = new BrandStore(accountsController);
        database = new ChatDatabase(context);
        messageStore = new MessageStore(database);
        accountsController.addAccount(brandId);
        com.evdedex.infra.h_2.instance.init(context, brandId);
    }

    public String getBrandId() {
        return brandId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public dg.a_2 getProfile() {
        return profile;
    }

    public void setProfile(dg.a_2 profile) {
        this.profile = profile;
    }

    public CampaignTracker getCampaignTracker() {
        return new CampaignTracker();
    }

    public String getSdkInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    @Override
    public String getClientProperties(boolean unAuthMode) {
        try {
            return new JSONObject().put("appId", appId).put("type", "MobileApp").put("os", "ANDROID")
                    .put("osVersion", Build.VERSION.RELEASE).put("integration", unAuthMode ? "UN_AUTH" : "AUTH").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Connects with these authentication params; nothing happens while the socket is open. */
    public void connect(BrandInfo auth) {
        boolean signsIn = authParams != null && authParams.getAuthType() == AuthType.UN_AUTH
                && auth.getAuthType() != AuthType.UN_AUTH;
        String previousConsumerId = consumerId;
        authParams = auth;
        consumerId = consumerIdOf(auth);
        accountsController.setLpAuthenticationParams(brandId, auth);
        SocketManager.getInstance().subscribe(new ParserFactory() {
            @Override
            protected ResponseParser createParser(String type) {
                if (MessagingEventNotification.Companion.getEventName().equals(type)) {
                    return MessagingEventNotification.Companion.createNotification(AppSession.this);
                } else if ("cqm.ExConversationChangeNotification".equals(type)) {
                    return ConversationChangeNotification.createParser(AppSession.this);
                }
                return null;
            }
        });
        if (accountsController.getConnectionUrl(brandId) != null && brandStore.forBrand(brandId).isOpen()) {
            if (signsIn && !consumerId.equals(previousConsumerId)) {
                // the visitor signed in: the socket opens again as the account, which then takes the
                // visitor's open conversation
                ecommCartBinding.setConsumers(previousConsumerId, consumerId);
                accountsController.getAccount(brandId).setAuthEnabled(true);
                reconnect(auth);
            }
            return;
        }
        ConcurrentTasksTask tasks = new ConcurrentTasksTask();
        tasks.setBrandId(brandId);
        tasks.onTaskComplete(new CsdsTask(context, accountsController, brandId));
        tasks.onTaskComplete(new RemoveOlderImagesTask(brandId));
        tasks.onTaskComplete(new LptagTask(accountsController));
        tasks.onTaskComplete(new CollectConfigurationDataTask());
        tasks.setCallback(new Callback() {
            @Override
            public void onSuccess() {
                checkConfiguration();
            }
        });
        tasks.execute();
    }

    /** Opens the socket once the SDK's remote configuration allows this version of it. */
    private void checkConfiguration() {
        ConfigurationFetcherTask check = new ConfigurationFetcherTask(accountsController);
        check.setBrandId(brandId);
        check.setCallback(new Callback() {
            @Override
            public void onSuccess() {
                authenticate();
            }
        });
        check.execute();
    }

    /** The identity provider's step (fetch.IdpTask): the socket opens with the consumer's token. */
    private void authenticate() {
        IdpTask idp = new IdpTask(accountsController, ecommCartBinding, null);
        idp.setBrandId(brandId);
        idp.setCallback(new Callback() {
            @Override
            public void onSuccess() {
                accountsController.getAccount(brandId).setToken(com.evdedex.infra.h_2.instance.h().getConsumer().getLpToken());
                openSocket();
            }
        });
        idp.execute();
    }

    /** The identity provider gave the brand's consumer another id. */
    public void replaceConsumerId(String brandId, String oldConsumerId, String newConsumerId) {
        if (this.brandId.equals(brandId) && oldConsumerId != null && oldConsumerId.equals(consumerId)) {
            consumerId = newConsumerId;
        }
    }

    /** Hands the visitor's open conversation to the account on its socket, then goes on. */
    private void handOver(Runnable then) {
        UpdateConversationFieldTask task = new UpdateConversationFieldTask(this);
        task.setBrandId(brandId);
        task.setErrorCallback(new TaskErrorCallback() {
            @Override
            public void onSuccess() {
                then.run();
            }

            @Override
            public void onError(ErrorTaskType error, Throwable t) {
                ChatBroadcasts.broadcastTaskError(context, error, String.valueOf(t));
                then.run();
            }
        });
        task.execute();
    }

    /** Reconnects with new authentication params, e.g. a fresh JWT, once the socket has closed. */
    public void reconnect(BrandInfo auth) {
        String url = accountsController.getConnectionUrl(brandId);
        if (url == null) {
            connect(auth);
            return;
        }
        authParams = auth;
        accountsController.setLpAuthenticationParams(brandId, auth);
        accountsController.getAccount(brandId).setToken(tokenOf(auth));
        SocketState state = SocketManager.getInstance().getState(url);
        if (state == SocketState.INIT || state == SocketState.CLOSED || state == SocketState.ERROR) {
            openSocket();
            return;
        }
        SocketManager.getInstance().addStateListener(url, new DefaultSocketListener() {
            @Override
            public void onSocketStateChanged(SocketState newState) {
                if (newState == SocketState.CLOSED || newState == SocketState.ERROR) {
                    SocketManager.getInstance().removeStateListener(url, this);
                    openSocket();
                }
            }
        });
        if (state != SocketState.CLOSING) {
            SocketManager.getInstance().disconnect(url);
        }
    }

    private void openSocket() {
        String url = accountsController.getConnectionUrl(brandId);
        if (!url.equals(listenedUrl)) {
            SocketManager.getInstance().addStateListener(url, socketListener);
            listenedUrl = url;
        }
        OpenSocketTask task = new OpenSocketTask(accountsController, brandStore);
        task.setBrandId(brandId);
        task.setCallback(new Callback() {
            @Override
            public void onSuccess() {
                onConnected();
            }
        });
        task.execute();
    }

    /**
     * Sends what waited for the socket: the request for a conversation, or the messages; when a
     * visitor's conversation waits to be handed to their account, after the hand-over.
     */
    private void onConnected() {
        ConnectionManager.getInstance().setConnected(brandId, true);
        readAckController.registerReceiver(brandId);
        if (!accountsController.getAccount(brandId).isAuthEnabled()) {
            sendWaiting();
        }
    }

    private void sendWaiting() {
        TaskRunner.execute(() -> {
            subscriptionManager.clearSubscriptions();
            Conversation current = conversations.getConversation(consumerId);
            if (current != null && current.getState() == ChatStatus.OPEN) {
                subscriptionManager.subscribe(this, brandId, current.getId(), current.getId(), -1, false);
                publishPending(current.getId());
            } else if (current != null && current.getState() == ChatStatus.PENDING) {
                requestConversation(current.getId());
            }
        });
    }

    private boolean isConnected() {
        return accountsController.getConnectionUrl(brandId) != null && brandStore.forBrand(brandId).isOpen();
    }

    /**
     * The SDK's confirmation of a target (ui.dialog.ConfirmDialogFragment's confirm button). What
     * the SDK confirms stands nowhere in the app: the stand-in session only logs it.
     */
    public void confirmTarget(String targetId) {
        Logger.INSTANCE.debug(TAG, "confirmTarget: " + targetId);
    }

    /**
     * Sends a consumer's message: it is kept as pending, then published to the open conversation,
     * or opens one when there is none. While the socket is closed, it waits for the socket.
     */
    public void sendMessage(String targetId, String brandId, String text, h_2 metadata) {
        long now = System.currentTimeMillis();
        TaskRunner.execute(() -> {
            Conversation current = conversations.getConversation(consumerId);
            boolean open = current != null && current.getState() == ChatStatus.OPEN;
            boolean requested = current != null && current.getState() == ChatStatus.PENDING;
            String dialogId = open || requested ? current.getId() : "TEMP_" + UUID.randomUUID();
            if (!open && !requested) {
                ConversationUpdate update = new ConversationUpdate();
                update.conversationId = dialogId;
                update.brandId = brandId;
                update.consumerId = consumerId;
                update.state = ChatStatus.PENDING;
                update.startTimestamp = now;
                conversations.save(update);
            }
            MessageModel message = new MessageModel(UUID.randomUUID().toString(), -1, dialogId, text,
                    c_2.text_plain.wireName(), MessageModel.SenderType.CONSUMER, MessageModel.MessageState.PENDING,
                    consumerId, now);
            messageStore.save(message);
            eventBus.postDialogState(dialogId, MessageModel.MessageState.PENDING);
            if (!isConnected()) {
                return;
            }
            if (open) {
                publish(message, metadata);
            } else if (!requested) {
                requestConversation(dialogId);
            }
        });
    }

    /**
     * Sends a consumer's failed message again, as a new message; -1: there is no error to show,
     * since a message that can't go yet waits for the connection.
     */
    public int retryMessage(String conversationId, String eventId, MessageModel.SenderType senderType) {
        TaskRunner.execute(() -> {
            MessageModel failed = messageStore.remove(eventId, MessageModel.MessageState.ERROR);
            if (failed != null && senderType == MessageModel.SenderType.CONSUMER) {
                sendMessage(brandId, brandId, failed.text, null);
            }
        });
        return -1;
    }

    private void requestConversation(String queueId) {
        if (!requestedQueues.add(queueId)) {
            return;
        }
        ConversationUpdate update = new ConversationUpdate();
        update.queueId = queueId;
        update.brandId = brandId;
        update.consumerId = consumerId;
        NewConversationRequest request = new NewConversationRequest(this, consumerId, brandId, queueId, queueId);
        AuthType authType = authParams != null ? authParams.getAuthType() : null;
        String language = java.util.Locale.getDefault().toLanguageTag();
        analytics.trackRequestConversation(authType, language, false, false, null);
        request.addListener(new RequestListener<NewConversationResponse.Response>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(NewConversationResponse.Response response) {
                String id = response.getConversation().id;
                if (response.code >= 200 && response.code < 300 && id != null) {
                    analytics.trackStartConversation(authType, language, true, id, null, null);
                    TaskRunner.execute(() -> onConversationCreated(queueId, id));
                } else {
                    analytics.trackStartConversation(authType, language, false, queueId, null, "response code " + response.code);
                    agentStore.setErrorState(update, false).execute();
                }
            }
        });
        SocketManager.getInstance().send(request);
    }

    private void onConversationCreated(String queueId, String conversationId) {
        if (conversations.findById(conversationId) != null) {
            conversations.delete(conversationId);
        }
        conversations.replaceQueueId(queueId, conversationId);
        messageStore.moveDialog(queueId, conversationId);
        subscriptionManager.subscribe(this, brandId, conversationId, conversationId, -1, false);
        publishPending(conversationId);
        ChatBroadcasts.broadcastConversationStarted(context, new ConversationData(conversationId, null));
    }

    private void publishPending(String conversationId) {
        for (MessageModel message : messageStore.getMessages(conversationId, MessageModel.SenderType.CONSUMER,
                MessageModel.MessageState.PENDING)) {
            publish(message, null);
        }
    }

    private void publish(MessageModel message, h_2 metadata) {
        ButtonBindingBase request = new ButtonBindingBase(this, message.eventId, message.dialogId, message.dialogId,
                consumerId, message.dialogId);
        request.setMessage(new TextPublishMessage(message.text));
        request.setMetadata(metadata);
        SocketManager.getInstance().send(request);
    }

    /** The reply to a published message. */
    public void onMessagePublished(String eventId, MessageModel.MessageState state, int sequence) {
        TaskRunner.execute(() -> {
            messageStore.setState(eventId, state, sequence);
            eventBus.postDialogState(null, state);
        });
    }

    /** The events of the conversation the socket reports. */
    public void onMessagingEvents(List<ConversationEvent> events) {
        TaskRunner.execute(() -> {
            List<Integer> received = new ArrayList<>();
            String dialogId = null;
            for (ConversationEvent event : events) {
                if (event.event == null) {
                    continue;
                }
                boolean fromConsumer = isConsumer(event);
                j_2 details = event.event;
                subscriptionManager.onEventReceived(event.dialogId);
                switch (details.type) {
                    case ContentEvent:
                        messageStore.save(new MessageModel(event.eventId != null ? event.eventId : event.dialogId + ":" + event.sequence,
                                event.sequence, event.dialogId, details.message, details.contentType.wireName(),
                                fromConsumer ? MessageModel.SenderType.CONSUMER : MessageModel.SenderType.AGENT,
                                fromConsumer ? MessageModel.MessageState.SENT : MessageModel.MessageState.RECEIVED,
                                event.originatorId, event.serverTimestamp));
                        if (!fromConsumer) {
                            received.add(event.sequence);
                            dialogId = event.dialogId;
                        }
                        break;
                    case AcceptStatusEvent:
                        if (!fromConsumer) {
                            messageStore.setConsumerState(event.dialogId, details.sequenceList,
                                    EventType.READ.name().equals(details.status) ? MessageModel.MessageState.READ
                                            : MessageModel.MessageState.RECEIVED);
                        }
                        break;
                    case ChatStateEvent:
                        if (!fromConsumer) {
                            ChatBroadcasts.broadcastAgentTyping(context, "COMPOSING".equals(details.chatState));
                        }
                        break;
                }
            }
            if (!received.isEmpty()) {
                SocketManager.getInstance().send(new DeliveryStatusUpdateRequest(brands.getUrl(brandId), dialogId, dialogId,
                        EventType.ACCEPT, received));
            }
            eventBus.postDialogState(dialogId, MessageModel.MessageState.RECEIVED);
        });
    }

    /** Asks the socket for the profile of the staff member assigned a conversation, unless it is kept. */
    private void askProfile(String conversationId, String agentId) {
        if (profileStore.find(agentId) == null && isConnected()) {
            SocketManager.getInstance().send(new messaging.requests.GetUserProfileRequest(this, brandId,
                    com.evdedex.api.response.model.q_2.b_2.AGENT).setAgent(agentId, conversationId));
        }
    }

    /** No campaign reporting data: conversations here are opened from the app's own screens. */
    public String getReportingData(String id) {
        return null;
    }

    /** Tells the staff that the consumer has seen their messages of the open conversation. */
    private void markAgentMessagesRead() {
        TaskRunner.execute(() -> {
            Conversation open = conversations.getConversation(consumerId);
            if (open == null || open.getState() != ChatStatus.OPEN) {
                return;
            }
            List<Integer> sequences = new ArrayList<>();
            for (MessageModel message : messageStore.getMessages(open.getId(), MessageModel.SenderType.AGENT,
                    MessageModel.MessageState.RECEIVED)) {
                sequences.add(message.serverSequence);
                messageStore.setState(message.eventId, MessageModel.MessageState.READ, -1);
            }
            if (!sequences.isEmpty()) {
                SocketManager.getInstance().send(new DeliveryStatusUpdateRequest(brands.getUrl(brandId), open.getId(),
                        open.getId(), EventType.READ, sequences));
            }
        });
    }

    /** A conversation's state as the socket reports it. */
    public void onConversationChanged(ConversationInfo info) {
        if (info.conversationDetails == null) {
            return;
        }
        TaskRunner.execute(() -> {
            Conversation before = conversations.findById(info.convId);
            ConversationUpdate update = new ConversationUpdate();
            update.conversationId = info.convId;
            update.brandId = brandId;
            update.consumerId = consumerId;
            update.state = info.conversationDetails.state;
            update.startTimestamp = info.conversationDetails.startTs;
            update.endTimestamp = info.conversationDetails.endTs;
            update.closeReason = info.conversationDetails.closeReason;
            ConversationDetails previous = details.put(info.convId, info.conversationDetails);
            for (String agentId : info.conversationDetails.participants.assignedAgents) {
                askProfile(info.convId, agentId);
            }
            broadcastResponseTime(info.conversationDetails, previous == null || previous.delayUntil != info.conversationDetails.delayUntil);
            Conversation waiting = conversations.getConversation(consumerId);
            if (before == null && waiting != null && waiting.getState() == ChatStatus.PENDING) {
                return;
            }
            conversations.save(update);
            if (update.state == ChatStatus.CLOSE && before != null && before.getState() != ChatStatus.CLOSE) {
                ChatBroadcasts.broadcastConversationResolved(context, new ConversationData(info.convId, update.closeReason));
            } else if (update.state == ChatStatus.OPEN) {
                subscriptionManager.subscribe(this, brandId, info.convId, info.convId, -1, false);
            }
            eventBus.postDialogState(info.convId, null);
        });
    }

    /**
     * Tells the conversation screen when the staff answer an open conversation: the end of their
     * off hours while they are off, else the time to response.
     */
    private void broadcastResponseTime(ConversationDetails conversation, boolean delayChanged) {
        if (conversation.state != ChatStatus.OPEN) {
            return;
        }
        Intent intent;
        if (conversation.delayUntil > System.currentTimeMillis()) {
            intent = new Intent("BROADCAST_UPDATE_CONVERSATION_OFF_HOURS").putExtra("DELAY_TILL_WHEN", conversation.delayUntil)
                    .putExtra("DELAY_TILL_WHEN_CHANGED", delayChanged);
        } else if (conversation.ttr != null && conversation.ttr.ttrValue > 0) {
            intent = new Intent("BROADCAST_UPDATE_CONVERSATION_TTR").putExtra("CONVERSATION_TTR_TIME", new TtrTime(conversation.ttr.ttrValue));
        } else {
            return;
        }
        intent.putExtra("CONVERSATION_TARGET_ID", consumerId).putExtra("CONVERSATION_ID", conversation.conversationId);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Keeps the local copies of the newest images of the chat's files only, as many as the host
     * app's max_number_stored_images: the older copies are deleted and their rows forget them.
     */
    public void removeOlderImages(String accountId) {
        int kept = FeatureFlags.getInteger(IntegerRes.max_number_stored_images);
        SQLiteDatabase db = database.getWritableDatabase();
        try (Cursor c = db.query("files", new String[]{"_id", "localUrl"}, "localUrl is not null", null, null, null,
                "localUrlTimestamp desc")) {
            for (int row = 0; c.moveToNext(); row++) {
                if (row >= kept) {
                    new File(c.getString(1)).delete();
                    ContentValues forgotten = new ContentValues();
                    forgotten.putNull("localUrl");
                    db.update("files", forgotten, "_id = ?", new String[]{c.getString(0)});
                }
            }
        }
    }

    /** Closes the socket, signs the consumer out and empties the chat's tables. */
    public void logout() {
        shutdown();
        com.evdedex.infra.h_2.instance.h().logout();
        TaskRunner.execute(database::clear);
    }

    public void shutdown() {
        readAckController.stop();
        ConnectionManager.getInstance().setConnected(brandId, false);
        String url = accountsController.getConnectionUrl(brandId);
        if (url != null) {
            SocketManager.getInstance().removeStateListener(url, socketListener);
        }
        subscriptionManager.clearSubscriptions();
        SocketManager.getInstance().shutdown();
    }

    private boolean isConsumer(ConversationEvent event) {
        OriginatorMetadata metadata = event.originatorMetadata;
        if (metadata != null && metadata.role != null) {
            return metadata.role == Participants.ParticipantRole.CONSUMER;
        }
        return event.originatorId != null && event.originatorId.equals(consumerId);
    }

    /** The host app's JWT, or for a visitor without an account this device's own id. */
    public static String tokenOf(BrandInfo auth) {
        return auth.getAuthType() == AuthType.UN_AUTH || auth.getHostAppJWT() == null ? visitorId() : auth.getHostAppJWT();
    }

    private static String visitorId() {
        SharedPreferencesManager preferences = SharedPreferencesManager.getInstance();
        String id = preferences.getString("unauth", "visitorId", null);
        if (id == null) {
            id = "visitor-" + UUID.randomUUID();
            preferences.putString("unauth", "visitorId", id);
        }
        return id;
    }

    public static String consumerIdOf(BrandInfo auth) {
        if (auth.getAuthType() != AuthType.UN_AUTH && auth.getHostAppJWT() != null) {
            try {
                String subject = JWTParser.parse(auth.getHostAppJWT()).getJWTClaimsSet().getSubject();
                if (subject != null) {
                    return subject;
                }
            } catch (Exception e) {
                Logger.INSTANCE.warn(TAG, "The JWT has no subject", e);
            }
        }
        return visitorId();
    }

    /** A task callback that only reports failures. */
    private abstract class Callback implements TaskCallback {
        @Override
        public void onError(ErrorTaskType taskType, ErrorType type, Exception ex) {
            Logger.INSTANCE.warn(TAG, "Connection task failed: " + taskType, ex);
            ChatBroadcasts.broadcastTaskError(context, taskType, String.valueOf(ex.getMessage()));
        }

        @Override
        public void onStatusChanged(boolean inProgress) {
        }

        @Override
        public void onErrorWithDetails(ErrorTaskType taskType, ErrorType type, StateReason details, Exception ex) {
            onError(taskType, type, ex);
        }
    }

    public static class Repositories {
        public final Forms forms = new Forms();

        /** No form is kept (see Forms), so there is none whose state could change. */
        public void updateForm(app.conversation2.FormModel form, app.conversation.EventType event) {
        }
    }

    /** The secure forms the staff invite the consumer to. */
    public static class Forms {
        /** None is kept: the socket stand-in sends no form invitation. */
        public app.conversation2.FormModel findByInvitationId(String invitationId) {
            return null;
        }
    }

    /** The secure-form service can't be had here: every form is unavailable. */
    public boolean isFormUnavailable(String formId) {
        return true;
    }

    /** The secure-form service can't be had here: no form opens (isFormUnavailable says so first). */
    public void openForm(String formId, String brandId, String invitationId) {
    }

    public class ConnectionController {
        public boolean isSocketReady(String brandId) {
            return brandId != null && brandId.equals(AppSession.this.brandId) && isConnected();
        }

        /** The brand's connection is up. */
        public boolean isActive(String brandId) {
            return ConnectionManager.getInstance().isConnected(brandId);
        }

        public boolean isReady(String brandId) {
            return isSocketReady(brandId);
        }
    }

    public class ReadAckSender {
        /** Acks as read the staff's messages that the consumer has received. */
        public void sendReadAck(String brandId, String targetId, String reportingData) {
            markAgentMessagesRead();
        }
    }

    public static class CampaignTracker {
        /** No campaign: conversations here are opened from the app's own screens. */
        public a_2 getCampaignInfo() {
            return null;
        }
    }

    public class Brands {
        public String getUrl(String brandId) {
            return accountsController.getConnectionUrl(brandId);
        }

        public brand.BrandInfo getBrand(String brandId) {
            return accountsController.getAccount(brandId) == null ? null : new brand.BrandInfo(brandId);
        }
    }

    /** The conversations table. */
    public class Conversations {
        public Conversation getConversation(String targetId) {
            return find("target_id = ? and brand_id = ?", new String[]{targetId, brandId});
        }

        /** The brand's open conversation this device knows, or null. */
        public String getLatestOpenConversationId(String brandId) {
            Conversation open = find("brand_id = ? and state = ?", new String[]{brandId, String.valueOf(ChatStatus.OPEN.ordinal())});
            return open == null ? null : open.getId();
        }

        /** Tells again when the staff answer the conversation, as last reported. */
        public void refreshConversation(String conversationId) {
            ConversationDetails conversation = conversationId == null ? null : details.get(conversationId);
            if (conversation != null) {
                broadcastResponseTime(conversation, false);
            }
        }

        Conversation findById(String conversationId) {
            return find("conversation_id = ?", new String[]{conversationId});
        }

        public Deferred<Void> saveConversation(ConversationUpdate update, boolean notify) {
            return new Deferred<>(() -> {
                save(update);
                return null;
            });
        }

        synchronized void save(ConversationUpdate update) {
            ContentValues values = new ContentValues();
            if (update.state != null) {
                values.put("state", update.state.ordinal());
            }
            if (update.endTimestamp > 0) {
                values.put("end_timestamp", update.endTimestamp);
            }
            if (update.closeReason != null) {
                values.put("close_reason", update.closeReason.ordinal());
            }
            if (update.requestId != 0) {
                values.put("request_id", update.requestId);
            }
            if (update.consumerId != null) {
                // the socket tells a consumer of their own conversations: one handed over is theirs now
                values.put("target_id", update.consumerId);
            }
            String id = update.conversationId != null ? update.conversationId : update.queueId;
            if (database.getWritableDatabase().update("conversations", values, "conversation_id = ?", new String[]{id}) > 0) {
                return;
            }
            values.put("conversation_id", id);
            values.put("brand_id", update.brandId);
            values.put("target_id", update.consumerId);
            values.put("start_timestamp", update.startTimestamp > 0 ? update.startTimestamp : System.currentTimeMillis());
            database.getWritableDatabase().insert("conversations", null, values);
            ContentValues dialog = new ContentValues();
            dialog.put("dialog_id", id);
            dialog.put("conversation_id", id);
            dialog.put("dialog_type", "MAIN");
            dialog.put("channel_type", "MESSAGING");
            dialog.put("brand_id", update.brandId);
            dialog.put("target_id", update.consumerId);
            dialog.put("start_timestamp", values.getAsLong("start_timestamp"));
            database.getWritableDatabase().insert("dialogs", null, dialog);
        }

        synchronized void delete(String conversationId) {
            database.getWritableDatabase().delete("conversations", "conversation_id = ?", new String[]{conversationId});
            database.getWritableDatabase().delete("dialogs", "dialog_id = ?", new String[]{conversationId});
        }

        synchronized void replaceQueueId(String queueId, String conversationId) {
            ContentValues values = new ContentValues();
            values.put("conversation_id", conversationId);
            values.put("state", ChatStatus.OPEN.ordinal());
            database.getWritableDatabase().update("conversations", values, "conversation_id = ?", new String[]{queueId});
            ContentValues dialog = new ContentValues();
            dialog.put("dialog_id", conversationId);
            dialog.put("conversation_id", conversationId);
            dialog.put("state", ChatStatus.OPEN.ordinal());
            database.getWritableDatabase().update("dialogs", dialog, "dialog_id = ?", new String[]{queueId});
        }

        private Conversation find(String selection, String[] args) {
            try (Cursor c = database.getReadableDatabase().query("conversations", null, selection, args, null, null,
                    "start_timestamp desc, _id desc", "1")) {
                if (!c.moveToFirst()) {
                    return null;
                }
                int reason = c.getInt(c.getColumnIndexOrThrow("close_reason"));
                return new Conversation(c.getString(c.getColumnIndexOrThrow("conversation_id")),
                        c.getString(c.getColumnIndexOrThrow("brand_id")), c.getString(c.getColumnIndexOrThrow("target_id")),
                        ChatStatus.fromIndex(c.getInt(c.getColumnIndexOrThrow("state"))),
                        c.getLong(c.getColumnIndexOrThrow("start_timestamp")),
                        reason < 0 ? null : CloseReason.values()[reason]);
            }
        }
    }

    public class AgentStore {
        /** The staff member assigned to the conversation, with the name of their stored profile. */
        public Deferred<app.conversation2.Agent> getAgentsByConversation(String conversationId) {
            return new Deferred<>(() -> {
                ConversationDetails conversation = conversationId == null ? null : details.get(conversationId);
                String[] assigned = conversation == null ? new String[0] : conversation.participants.assignedAgents;
                String agentId = assigned.length == 0 ? null : assigned[0];
                String name = null;
                if (agentId != null) {
                    try (Cursor c = database.getReadableDatabase().query("users", new String[]{"nickname", "firstName"},
                            "originatorId = ?", new String[]{agentId}, null, null, null)) {
                        if (c.moveToFirst()) {
                            name = c.isNull(0) ? c.getString(1) : c.getString(0);
                        }
                    }
                }
                return new app.conversation2.Agent(agentId, name,
                        app.conversation.ChatStatusLegacy.fromChatStatus(conversation == null ? null : conversation.state));
            });
        }

        /** Marks the messages waiting on the conversation as failed. */
        public Deferred<Integer> setErrorState(ConversationUpdate update, boolean notify) {
            return new Deferred<>(() -> {
                int count = messageStore.markPendingAsError(update.queueId);
                conversations.save(closed(update));
                eventBus.postDialogState(update.queueId, MessageModel.MessageState.ERROR);
                return count;
            });
        }

        private ConversationUpdate closed(ConversationUpdate update) {
            ConversationUpdate closed = new ConversationUpdate();
            closed.conversationId = update.queueId;
            closed.brandId = update.brandId;
            closed.consumerId = update.consumerId;
            closed.state = ChatStatus.CLOSE;
            closed.endTimestamp = System.currentTimeMillis();
            return closed;
        }
    }

    /**
     * The post-conversation survey: the survey service can't be had here and the socket stand-in
     * offers no survey, so none is active and a request for one answers so.
     */
    public final SurveyState surveyState = new SurveyState();
    /** Whether a survey's brand can be reached: its socket is open. */
    public final ConnectionState connectionState = new ConnectionState();

    public SurveyStatus submitSurvey(String conversationId, String engagementId) {
        return surveyStatus(engagementId);
    }

    public SurveyStatus retrySurvey(String conversationId, String engagementId) {
        return surveyStatus(engagementId);
    }

    public SurveyStatus fetchSurvey(String surveyId) {
        return surveyStatus(surveyId);
    }

    private SurveyStatus surveyStatus(String surveyId) {
        return !connectionState.isConnected(surveyId) ? SurveyStatus.NO_NETWORK : SurveyStatus.NOT_ACTIVE;
    }

    public class SurveyState {
        public boolean isActive(String surveyId) {
            return false;
        }
    }

    public class ConnectionState {
        public boolean isConnected(String surveyId) {
            return AppSession.this.isConnected();
        }
    }

    /** Tells the host app who the staff member answering the conversation is. */
    public void notifyAgentInfo(entities.UserProfile profile, String agentName) {
        ChatBroadcasts.broadcastAgentDetailsChanged(context, new app.conversation2.AgentData(profile.participant.firstName,
                profile.participant.lastName, profile.participant.pictureUrl));
    }

    public class ProfileStore {
        /** A kept profile's name (its nickname, else its first name) and picture, or null. */
        public String[] find(String originatorId) {
            if (originatorId == null) {
                return null;
            }
            try (Cursor c = database.getReadableDatabase().query("users", new String[]{"nickname", "firstName", "profileImage"},
                    "originatorId = ?", new String[]{originatorId}, null, null, null)) {
                return c.moveToFirst() ? new String[]{c.isNull(0) ? c.getString(1) : c.getString(0), c.getString(2)} : null;
            }
        }

        /** Keeps a participant's profile, replacing the one stored before. */
        public void add(entities.UserProfile profile) {
            com.evdedex.api.response.model.q_2 user = profile.participant;
            ContentValues values = new ContentValues();
            values.put("originatorId", user.userId);
            values.put("brandId", brandId);
            values.put("firstName", user.firstName == null ? "" : user.firstName);
            values.put("lastName", user.lastName);
            values.put("nickname", user.nickname);
            values.put("description", user.description);
            values.put("profileImage", user.pictureUrl);
            values.put("userType", user.getUserType() == null ? 0 : user.getUserType().ordinal());
            values.put("encryptVer", 0);
            database.getWritableDatabase().insertWithOnConflict("users", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** The store of downloaded files, under the name the SDK's download task calls it by. */
    public FileDecoder getFileDecoder() {
        return new FileDecoder();
    }

    /** Keeps a downloaded file's bytes in the app's storage and gives the path of the stored file. */
    public class FileDecoder {
        public String decode(byte[] bytes) {
            File file = new File(new File(context.getFilesDir(), "downloads"), UUID.randomUUID().toString());
            file.getParentFile().mkdirs();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                out.write(bytes);
                return file.getPath();
            } catch (java.io.IOException e) {
                Logger.INSTANCE.warn(TAG, "The downloaded file can't be stored", e);
                return null;
            }
        }
    }

    /** Tells the host app of an error of the chat. */
    public class ErrorReporter {
        public void reportError(String brandId, ErrorType type, Throwable error) {
            ChatBroadcasts.broadcastError(context, type, String.valueOf(error.getMessage()));
        }
    }

    /** Tells the conversation screen that what it shows has changed. */
    public static class EventBus {
        private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

        public void addListener(Runnable listener) {
            listeners.add(listener);
        }

        public void removeListener(Runnable listener) {
            listeners.remove(listener);
        }

        public void postAgentDetails(String conversationId) {
            postDialogState(conversationId, null);
        }

        public void postProfile(entities.UserProfile profile) {
            postDialogState(profile.getDialogId(), null);
        }

        public void postDialogState(String dialogId, MessageModel.MessageState state) {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    }
}

