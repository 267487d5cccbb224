/*
 * A notification read from JSON: its id, type and action, the item it refers to (by id and type,
 * plus a parsed reference object), and a message object.
 */
package com.lanrono.blinkandroid.json;

import com.lanrono.blinkandroid.json.responses.NotificationMessage;
import com.lanrono.blinkandroid.json.responses.NotificationReference;

import java.io.Serializable;

public class NotificationResponse implements Serializable{
    public String id;
    public String type;
    public String reference_id;
    public String reference_type;
    public String action;
    public NotificationMessage message;
    public NotificationReference reference;
}
