/*
 * Request body listing the notification ids to acknowledge under the key ack.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;
import java.util.List;

public class PatchAcknowledgeNotificationRequest implements Serializable {
    public List<String> ack;
}
