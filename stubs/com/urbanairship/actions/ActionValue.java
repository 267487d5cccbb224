// Stand-in for com.urbanairship.actions.ActionValue (Urban Airship, not served): the value an
// action of a push carries; a() gives it as JSON.
package com.urbanairship.actions;

import com.urbanairship.json.JsonValue;

public class ActionValue {
    private final JsonValue value;

    public ActionValue(JsonValue value) {
        this.value = value;
    }

    public JsonValue a() {
        return value;
    }
}
