/*
 * An image's name and its URL, both as text.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class ImageResponse implements Serializable {
    public String name;
    public String url;
}
