// Stand-in for com.urbanairship.json.JsonValue (Urban Airship, not served): one JSON value; f()
// gives it as read, a string for a JSON string.
package com.urbanairship.json;

public class JsonValue {
    private final Object value;

    public JsonValue(Object value) {
        this.value = value;
    }

    public Object f() {
        return value;
    }
}
