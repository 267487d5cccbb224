// Stand-in for the chat SDK's message content type (renamed vendor SDK, no registry serves it).
package com.evdedex.api.response.model;

public enum c_2 {
    text_plain,
    hosted_file,
    forms_secure_submission;

    /** The name sent on the socket, e.g. "text/plain". */
    public String wireName() {
        return name().replaceFirst("_", "/").replace('_', '-');
    }

    public static c_2 fromWireName(String name) {
        for (c_2 type : values()) {
            if (type.wireName().equals(name)) {
                return type;
            }
        }
        return text_plain;
    }
}
