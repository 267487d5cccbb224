/*
 * A request body describing the device for push registration. It holds the channel and push
 * tokens, device name, OS and OS version, a version string, language, width and height, and a
 * uuid.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;

public class PostPushTokenRequest implements Serializable {
    public String ua_channel_id;
    public String push_token;
    public String device_name;
    public String os;
    public String os_version;
    public String version;
    public String lang;
    public String width;
    public String height;
    public String uuid;
}
