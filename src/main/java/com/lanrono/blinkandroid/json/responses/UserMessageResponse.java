/*
 * A message text paired with a url string.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class UserMessageResponse implements Serializable {
    public String message;

    public String url;
}
