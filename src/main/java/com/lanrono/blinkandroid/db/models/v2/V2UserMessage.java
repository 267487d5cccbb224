package com.lanrono.blinkandroid.db.models.v2;

import com.lanrono.blinkandroid.common.UserMessageLevel;

/**
 * Embedded in both orders and order items. Its public field names become column names, so renaming
 * a field changes the column in both tables.
 */
public class V2UserMessage {
    public String title;

    public String message;

    public String url;

    public UserMessageLevel level;

    public V2UserMessage(String title, String message, String url, UserMessageLevel level) {
        this.title = title;
        this.message = message;
        this.url = url;
        this.level = level;
    }

}
