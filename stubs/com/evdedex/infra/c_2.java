// Stand-in for the chat SDK's conversation view params (renamed vendor SDK, no registry serves
// it): what the conversation screen shows first.
package com.evdedex.infra;

import id.b_2;

public class c_2 {
    private b_2 welcomeMessage;

    /** Sets the welcome message. */
    public c_2 h(b_2 welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
        return this;
    }

    public b_2 getWelcomeMessage() {
        return welcomeMessage;
    }
}
