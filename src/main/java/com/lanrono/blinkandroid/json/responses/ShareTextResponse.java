/*
 * Share content with subject, body and link strings.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class ShareTextResponse implements Serializable {
    public String subject;
    public String body;
    public String link;
}
