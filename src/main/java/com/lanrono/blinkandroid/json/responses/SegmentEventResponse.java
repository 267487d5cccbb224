/*
 * An analytics event name with its data as a string-to-object map.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.Map;

public class SegmentEventResponse implements Serializable {
    public String event_name;
    public Map<String, Object> event_data;
}
