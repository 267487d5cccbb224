/*
 * Publishes an AcceptStatusEvent that reports one delivery status, taken from the EventType's
 * name, for a list of message sequence numbers in one conversation. setUserInfo may attach extra
 * data before sending. The publish-event reply is accepted without checks.
 */
package messaging.requests;

import com.evdedex.api.response.model.h_2;

import app.conversation.EventType;

import messaging.BaseRequest;
import messaging.PublishEventMessage;
import messaging.PublishEventMessage.PublishEventType;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ResponseParser;

import java.util.List;

public class DeliveryStatusUpdateRequest extends BaseRequest<PublishEventMessage.PublishEventResponse, DeliveryStatusUpdateRequest> {

    private String conversationId;
    private String senderId;
    private EventType status;
    /**
     * Must be non-null and hold no null elements, since getData unboxes each element into an int
     * array.
     */
    private List<Integer> sequences;
    private PublishEventType eventType = PublishEventType.AcceptStatusEvent;
    private h_2 userInfo = null;

    public DeliveryStatusUpdateRequest(String requestUrl, String conversationId, String senderId,
                                       EventType event, List<Integer> sequences) {
        super(requestUrl);
        this.conversationId = conversationId;
        this.senderId = senderId;
        this.status = event;
        this.sequences = sequences;
    }

    @Override
    protected String getData() {
        // Copies the list in order. For example, [5, 7, 9] becomes {5, 7, 9}, and an empty list
        // gives a zero-length array.
        int[] seqs = new int[sequences.size()];
        int i = 0;
        for (Integer seq : sequences) {
            seqs[i++] = seq;
        }
        // The status goes out as its enum constant name. userInfo stays null unless setUserInfo
        // was called before sending.
        return new PublishEventMessage(conversationId, senderId, eventType, status.name(), seqs, userInfo).build(getRequestId());
    }

    @Override
    protected ResponseParser<PublishEventMessage.PublishEventResponse, DeliveryStatusUpdateRequest> createParser() {
        return new ResponseParser<PublishEventMessage.PublishEventResponse, DeliveryStatusUpdateRequest>() {
            @Override
            protected PublishEventMessage.PublishEventResponse parse(JSONObject obj) throws JSONException {
                return new PublishEventMessage.PublishEventResponse(obj);
            }

            @Override
            public String getType() {
                return "ms.PublishEventResponse";
            }

            @Override
            protected boolean isValid(PublishEventMessage.PublishEventResponse obj) {
                return true;
            }
        };
    }

    public void setUserInfo(h_2 userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected String getName() {
        return "DeliveryStatusUpdateRequest";
    }
}
