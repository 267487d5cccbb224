// Stand-in for the chat SDK's message metadata (renamed vendor SDK, no registry serves it): a JSON
// array sent along with a published event.
package com.evdedex.api.response.model;

import org.json.JSONArray;

public class h_2 {
    private final JSONArray metadata;

    public h_2(JSONArray metadata) {
        this.metadata = metadata;
    }

    public JSONArray getMetadata() {
        return metadata;
    }

    @Override
    public String toString() {
        return metadata.toString();
    }
}
