/*
 * Notification text split into message, header, body and footer strings.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String message;
    public String header;
    public String footer;
    public String body;
}
