/*
 * The notifications read from JSON under the key results.
 */
package com.lanrono.blinkandroid.json.responses;

import com.lanrono.blinkandroid.json.NotificationResponse;

import java.io.Serializable;
import java.util.List;

public class GetNotificationsResponseSuccess implements Serializable{
    public List<NotificationResponse> results;
}
