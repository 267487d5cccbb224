/*
 * Mutable message value holding a title, body, url and severity level. It is embedded unprefixed
 * in V2Order and V2OrderItem, so its field names become their columns.
 */
package com.lanrono.blinkandroid.db.models.v2;

import app.ui.status.AlertSeverity;

public class V2UserMessage {
    public String title;

    public String message;

    public String url;

    public AlertSeverity level;

    public V2UserMessage(String title, String message, String url, AlertSeverity level) {
        this.title = title;
        this.message = message;
        this.url = url;
        this.level = level;
    }

}
