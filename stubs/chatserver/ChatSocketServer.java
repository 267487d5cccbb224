// Stand-in for the chat's messaging socket, which can't be had, on localhost over TLS (the HTTP
// stand-in, server.BlinkServer, answers the brand's domain service and starts this one, see
// server.ChatEndpoints). It keeps conversations in memory and answers what the SDK's requests ask
// (open a conversation, subscribe to its events, publish a message, a chat state or read receipts,
// close or rate a conversation, hand a visitor's conversation to their account, sign a file's
// upload or download path, give a staff member's profile); it sends each published event to the conversation's subscribers
// and tells a consumer who connects of their open conversations. It writes no staff replies of its
// own: publishAgentMessage, closeConversation and setOffHours are the staff's side, for tests and
// the start command. A conversation's details carry the staff's time to response for its urgency
// and, while they are off, the end of their off hours; the staff member who answers a conversation
// first is its assigned agent among its participants.
//
// start() sets the JVM's trust store to its certificate, so the app's socket trusts it.
package chatserver;

import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.JWTParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class ChatSocketServer {
    public static final String AGENT_ID = "support-agent";
    /** The staff's profiles by user id, as "userprofile.GetUserProfile" gives them. */
    private static final Map<String, JSONObject> AGENTS = new LinkedHashMap<>();

    static {
        try {
            AGENTS.put(AGENT_ID, new JSONObject().put("userId", AGENT_ID).put("fName", "Dana").put("lName", "Reyes")
                    .put("nickName", "Dana").put("description", "Pharmacy support"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
    /** The close code for a token the socket refuses; SocketWrapper reads it as an invalid token. */
    public static final int TOKEN_EXPIRED = 4407;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<Connection> connections = new ArrayList<>();
    /** The file paths handed out for uploads, and whose they are. */
    private final Map<String, String> files = new LinkedHashMap<>();
    /** The seconds the staff take to answer a conversation of each urgency (its "TTRField"). */
    private final Map<String, Integer> responseSeconds = new LinkedHashMap<>();

    {
        responseSeconds.put("NORMAL", 3600);
        responseSeconds.put("URGENT", 600);
        responseSeconds.put("PRIORITIZED", 1800);
    }
    /** When the staff are back, -1 while they are on. */
    private long backAt = -1;
    private final byte[] fileKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    /** Starts the server and points the app's chat at it. */
    public static ChatSocketServer start() throws Exception {
        ChatSocketServer chat = new ChatSocketServer();
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        chat.server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        chat.server.setDispatcher(chat.new ChatDispatcher());
        chat.server.start();
        trust(certificate);
        return chat;
    }

    private static void trust(HeldCertificate certificate) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("chat-server", certificate.certificate());
        File file = File.createTempFile("chat-server", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "chat-server".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "chat-server");
    }

    public String host() {
        return server.getHostName() + ":" + server.getPort();
    }

    public void shutdown() throws IOException {
        synchronized (this) {
            for (Connection connection : connections) {
                connection.socket.close(1001, "Server stopped");
            }
            connections.clear();
        }
        server.shutdown();
    }

    /** The staff's reply in a conversation. */
    public synchronized int publishAgentMessage(String conversationId, String text) throws JSONException {
        return publishAgentMessage(conversationId, text, System.currentTimeMillis());
    }

    /** The staff's reply that reached the server at [sentAt] (ms since the epoch), before the app is told of it. */
    public synchronized int publishAgentMessage(String conversationId, String text, long sentAt) throws JSONException {
        Conversation conversation = conversations.get(conversationId);
        if (conversation.agentId == null) {
            // the staff member who answers first is assigned the conversation
            conversation.agentId = AGENT_ID;
            conversation.notifyChange();
        }
        JSONObject event = new JSONObject().put("type", "ContentEvent").put("message", text).put("contentType", "text/plain");
        return conversation.publish(AGENT_ID, "ASSIGNED_AGENT", UUID.randomUUID().toString(), event, sentAt);
    }

    /** The staff's workspace reports the consumer's messages of the given sequences "ACCEPT"ed or "READ". */
    public synchronized void publishAgentAcceptStatus(String conversationId, String status, int... sequences) throws JSONException {
        Conversation conversation = conversations.get(conversationId);
        JSONArray list = new JSONArray();
        for (int sequence : sequences) {
            list.put(sequence);
        }
        JSONObject event = new JSONObject().put("type", "AcceptStatusEvent").put("status", status).put("sequenceList", list);
        conversation.publish(AGENT_ID, "ASSIGNED_AGENT", UUID.randomUUID().toString(), event);
    }

    /** The staff start ("COMPOSING") or stop ("ACTIVE") writing: a chat state, which the history doesn't keep. */
    public synchronized void publishAgentChatState(String conversationId, String chatState) throws JSONException {
        Conversation conversation = conversations.get(conversationId);
        JSONObject event = new JSONObject().put("type", "ChatStateEvent").put("chatState", chatState);
        conversation.send(conversation.change(-1, AGENT_ID, "ASSIGNED_AGENT", UUID.randomUUID().toString(), event));
    }

    /** The staff resolve a conversation. */
    public synchronized void closeConversation(String conversationId) throws JSONException {
        Conversation conversation = conversations.get(conversationId);
        conversation.state = "CLOSE";
        conversation.closeReason = "AGENT";
        conversation.endTs = System.currentTimeMillis();
        conversation.notifyChange();
    }

    /** The staff are off until the given time (-1: they are on); the open conversations hear of it. */
    public synchronized void setOffHours(long backAt) throws JSONException {
        this.backAt = backAt;
        for (Conversation conversation : conversations.values()) {
            if (!"CLOSE".equals(conversation.state)) {
                conversation.notifyChange();
            }
        }
    }

    public synchronized List<String> conversationIds() {
        return new ArrayList<>(conversations.keySet());
    }

    public synchronized String conversationState(String conversationId) {
        return conversations.get(conversationId).state;
    }

    /** The events of a conversation, in order. */
    public synchronized List<JSONObject> events(String conversationId) {
        return new ArrayList<>(conversations.get(conversationId).events);
    }

    private class ChatDispatcher extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String path = request.getRequestUrl().encodedPath();
            String[] parts = path.split("/");
            if (path.startsWith("/ws_api/account/") && path.endsWith("/messaging/consumer") && parts.length == 6) {
                String authorization = request.getHeader("Authorization");
                if (authorization == null || !authorization.startsWith("jwt ")) {
                    return new MockResponse().setResponseCode(401);
                }
                String token = authorization.substring(4);
                return new MockResponse().withWebSocketUpgrade(new Connection(parts[3], consumerOf(token), expired(token)));
            }
            return new MockResponse().setResponseCode(404);
        }
    }

    private static String consumerOf(String token) {
        try {
            String subject = JWTParser.parse(token).getJWTClaimsSet().getSubject();
            if (subject != null) {
                return subject;
            }
        } catch (Exception e) {
            // not a JWT: the token names the consumer
        }
        return token;
    }

    private static boolean expired(String token) {
        try {
            JWTClaimsSet claims = JWTParser.parse(token).getJWTClaimsSet();
            return claims.getExpirationTime() != null && claims.getExpirationTime().before(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    private class Connection extends WebSocketListener {
        final String brandId;
        final String consumerId;
        final boolean expired;
        WebSocket socket;

        Connection(String brandId, String consumerId, boolean expired) {
            this.brandId = brandId;
            this.consumerId = consumerId;
            this.expired = expired;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            if (expired) {
                webSocket.close(TOKEN_EXPIRED, "token expired");
                return;
            }
            synchronized (ChatSocketServer.this) {
                connections.add(this);
                try {
                    for (Conversation conversation : conversations.values()) {
                        if (conversation.consumerId.equals(consumerId) && !"CLOSE".equals(conversation.state)) {
                            conversation.notifyChange();
                        }
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            synchronized (ChatSocketServer.this) {
                connections.remove(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (ChatSocketServer.this) {
                long id = -1;
                try {
                    JSONObject request = new JSONObject(text);
                    id = request.getLong("id");
                    JSONObject body = request.optJSONObject("body");
                    switch (request.getString("type")) {
                        case "cm.RequestConversation":
                            requestConversation(id, body);
                            break;
                        case "ms.SubscribeMessagingEvents":
                            subscribe(id, body);
                            break;
                        case "ms.PublishEvent":
                            publish(id, body);
                            break;
                        case "cm.UpdateConversationField":
                            updateField(id, body);
                            break;
                        case "ms.GenerateURLForUploadFile":
                            uploadUrl(id, body);
                            break;
                        case "ms.GenerateURLForDownloadFile":
                            downloadUrl(id, body);
                            break;
                        case "userprofile.GetUserProfile":
                            JSONObject profile = AGENTS.get(body.optString("userId"));
                            if (profile == null) {
                                reply(id, "StringResponse", 404, "no such user");
                            } else {
                                reply(id, "userprofile.GetUserProfileResponse", 200, profile);
                            }
                            break;
                        default:
                            reply(id, "StringResponse", 400, "unknown request " + request.getString("type"));
                    }
                } catch (JSONException e) {
                    reply(id, "StringResponse", 400, "bad request: " + e.getMessage());
                }
            }
        }

        private void requestConversation(long id, JSONObject body) throws JSONException {
            for (Conversation conversation : conversations.values()) {
                if (conversation.consumerId.equals(consumerId) && !"CLOSE".equals(conversation.state)) {
                    reply(id, "StringResponse", 400, "there is an open conversation");
                    return;
                }
            }
            Conversation conversation = new Conversation(UUID.randomUUID().toString(), brandId, consumerId);
            conversations.put(conversation.id, conversation);
            reply(id, "cm.RequestConversationResponse", 200, new JSONObject().put("conversationId", conversation.id));
            conversation.notifyChange();
        }

        private void subscribe(long id, JSONObject body) throws JSONException {
            Conversation conversation = find(body);
            if (conversation == null) {
                reply(id, "GenericSubscribeResponse", 404, new JSONObject());
                return;
            }
            conversation.subscribers.add(this);
            reply(id, "GenericSubscribeResponse", 200, new JSONObject().put("subscriptionId", UUID.randomUUID().toString()));
            JSONArray changes = new JSONArray();
            int fromSeq = body.optInt("fromSeq", 0);
            for (JSONObject event : conversation.events) {
                if (event.getInt("sequence") >= fromSeq) {
                    changes.put(event);
                }
            }
            if (changes.length() > 0) {
                send(notification("ms.MessagingEventNotification", new JSONObject().put("changes", changes)));
            }
        }

        private void publish(long id, JSONObject body) throws JSONException {
            Conversation conversation = find(body);
            if (conversation == null || "CLOSE".equals(conversation.state)) {
                reply(id, "StringResponse", 400, "no open conversation");
                return;
            }
            int sequence = conversation.publish(consumerId, "CONSUMER", body.optString("eventId", UUID.randomUUID().toString()),
                    body.getJSONObject("event"));
            reply(id, "ms.PublishEventResponse", 200, new JSONObject().put("sequence", sequence));
        }

        /** The consumer closes a conversation, rates it or asks for another urgency. */
        private void updateField(long id, JSONObject body) throws JSONException {
            if ("ParticipantsChange".equals(body.optString("field"))) {
                changeParticipants(id, body);
                return;
            }
            Conversation conversation = find(body);
            JSONObject field = body.getJSONObject("conversationField");
            if (conversation == null) {
                reply(id, "StringResponse", 400, "no such conversation");
                return;
            }
            String name = field.getString("field");
            if ("ConversationStateField".equals(name) || "DialogChange".equals(name)) {
                if (!"CLOSE".equals(field.optString("state")) || "CLOSE".equals(conversation.state)) {
                    reply(id, "StringResponse", 400, "the conversation can only be closed once");
                    return;
                }
                conversation.state = "CLOSE";
                conversation.closeReason = "CONSUMER";
                conversation.endTs = System.currentTimeMillis();
                reply(id, "StringResponse", 200, "OK");
                conversation.notifyChange();
            } else {
                conversation.fields.put(name, field);
                reply(id, "StringResponse", 200, "OK");
                if ("TTRField".equals(name)) {
                    conversation.notifyChange();
                }
            }
        }

        /**
         * A visitor who signs in hands their open conversation to their account: the visitor is
         * removed and the account, whose socket this is, added, unless the account has an open
         * conversation of its own.
         */
        private void changeParticipants(long id, JSONObject body) throws JSONException {
            Conversation conversation = conversations.get(body.optString("conversationId"));
            String removed = null;
            String added = null;
            JSONArray changes = body.getJSONArray("conversationField");
            for (int i = 0; i < changes.length(); i++) {
                JSONObject change = changes.getJSONObject(i);
                if ("REMOVE".equals(change.optString("type"))) {
                    removed = change.optString("userId");
                } else if ("ADD".equals(change.optString("type"))) {
                    added = change.optString("userId");
                }
            }
            if (conversation == null || "CLOSE".equals(conversation.state) || !conversation.consumerId.equals(removed)
                    || !consumerId.equals(added)) {
                reply(id, "StringResponse", 400, "no such conversation of the removed consumer");
                return;
            }
            for (Conversation other : conversations.values()) {
                if (other.consumerId.equals(added) && !"CLOSE".equals(other.state)) {
                    reply(id, "StringResponse", 400, "Consumer step up failed. User already has open conversation");
                    return;
                }
            }
            conversation.consumerId = added;
            reply(id, "StringResponse", 200, "OK");
            conversation.notifyChange();
        }

        /** A new path in the brand's file store, signed for an upload of the given size. */
        private void uploadUrl(long id, JSONObject body) throws JSONException {
            if (body.optInt("fileSize") <= 0) {
                reply(id, "StringResponse", 400, "no file size");
                return;
            }
            String name = body.optString("fileName");
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String path = "/v1/AUTH_async-files/" + brandId + "/" + UUID.randomUUID() + (extension.isEmpty() ? "" : "." + extension);
            files.put(path, consumerId);
            reply(id, ".ams.ms.BaseGenerateURL$Response", 200, signedUrl("PUT", path));
        }

        /** A signed download of a path this server gave out. */
        private void downloadUrl(long id, JSONObject body) throws JSONException {
            String path = body.optString("relativePath");
            if (!files.containsKey(path)) {
                reply(id, "StringResponse", 404, "no such file " + path);
                return;
            }
            reply(id, ".ams.ms.BaseGenerateURL$Response", 200, signedUrl("GET", path));
        }

        private Conversation find(JSONObject body) {
            Conversation conversation = conversations.get(body.optString("dialogId"));
            if (conversation == null) {
                conversation = conversations.get(body.optString("conversationId"));
            }
            return conversation != null && conversation.consumerId.equals(consumerId) ? conversation : null;
        }

        private void reply(long id, String type, int code, Object body) {
            try {
                send(new JSONObject().put("kind", "resp").put("reqId", id).put("type", type).put("code", code).put("body", body));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        void send(JSONObject message) {
            socket.send(message.toString());
        }
    }

    /** The path and its query parameters: an HMAC of the method, expiry and path, valid ten minutes. */
    private JSONObject signedUrl(String method, String path) throws JSONException {
        long expires = System.currentTimeMillis() / 1000 + 600;
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(fileKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((method + "\n" + expires + "\n" + path).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            signature = hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return new JSONObject().put("relativePath", path)
                .put("queryParams", new JSONObject().put("temp_url_sig", signature).put("temp_url_expires", String.valueOf(expires)));
    }

    private static JSONObject notification(String type, JSONObject body) throws JSONException {
        return new JSONObject().put("kind", "notification").put("type", type).put("body", body);
    }

    private class Conversation {
        final String id;
        final String brandId;
        String consumerId;
        /** The staff member assigned the conversation, null until one answers. */
        String agentId;
        final long startTs = System.currentTimeMillis();
        final List<JSONObject> events = new ArrayList<>();
        final List<Connection> subscribers = new ArrayList<>();
        final Map<String, JSONObject> fields = new LinkedHashMap<>();
        String state = "OPEN";
        String closeReason;
        long endTs = -1;

        Conversation(String id, String brandId, String consumerId) {
            this.id = id;
            this.brandId = brandId;
            this.consumerId = consumerId;
        }

        int publish(String originatorId, String role, String eventId, JSONObject event) throws JSONException {
            return publish(originatorId, role, eventId, event, System.currentTimeMillis());
        }

        int publish(String originatorId, String role, String eventId, JSONObject event, long serverTimestamp) throws JSONException {
            int sequence = events.size();
            JSONObject change = change(sequence, originatorId, role, eventId, event).put("serverTimestamp", serverTimestamp);
            events.add(change);
            send(change);
            return sequence;
        }

        JSONObject change(int sequence, String originatorId, String role, String eventId, JSONObject event) throws JSONException {
            return new JSONObject().put("sequence", sequence).put("originatorId", originatorId)
                    .put("originatorMetadata", new JSONObject().put("id", originatorId).put("role", role))
                    .put("serverTimestamp", System.currentTimeMillis()).put("dialogId", id).put("eventId", eventId)
                    .put("event", event);
        }

        void send(JSONObject change) throws JSONException {
            JSONObject message = notification("ms.MessagingEventNotification",
                    new JSONObject().put("changes", new JSONArray().put(change)));
            for (Connection subscriber : new ArrayList<>(subscribers)) {
                if (connections.contains(subscriber)) {
                    subscriber.send(message);
                }
            }
        }

        void notifyChange() throws JSONException {
            JSONArray participants = new JSONArray().put(new JSONObject().put("id", consumerId).put("role", "CONSUMER"));
            if (agentId != null) {
                participants.put(new JSONObject().put("id", agentId).put("role", "ASSIGNED_AGENT"));
            }
            JSONObject details = new JSONObject().put("state", state).put("startTs", startTs).put("endTs", endTs)
                    .put("participants", participants);
            if (closeReason != null) {
                details.put("closeReason", closeReason);
            }
            JSONObject urgency = fields.get("TTRField");
            String ttrType = urgency == null ? "NORMAL" : urgency.optString("ttrType", "NORMAL");
            details.put("ttr", new JSONObject().put("ttrType", ttrType).put("value", responseSeconds.get(ttrType)));
            if (backAt > System.currentTimeMillis()) {
                details.put("delay", new JSONObject().put("delayUntil", backAt));
            }
            JSONObject change = new JSONObject().put("convId", id).put("conversationDetails", details);
            for (Connection connection : connections) {
                if (connection.consumerId.equals(consumerId)) {
                    connection.send(notification("cqm.ExConversationChangeNotification", new JSONObject()
                            .put("subscriptionId", "conversations-" + consumerId).put("changes", new JSONArray().put(change))));
                }
            }
        }
    }
}
