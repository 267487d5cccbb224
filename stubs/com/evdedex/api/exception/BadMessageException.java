// Stand-in for the chat SDK's bad-message error (renamed vendor SDK, no registry serves it).
package com.evdedex.api.exception;

public class BadMessageException extends Exception {
    public BadMessageException(String message) {
        super(message);
    }
}
