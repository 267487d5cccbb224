package com.lanrono.blinkandroid.events;

/**
 * An error to show the user; a fatal one offers no way back but closing the screen.
 */
public class ErrorEvent {
    public final String message;
    public final boolean fatal;

    public ErrorEvent(String message, boolean fatal) {
        this.message = message;
        this.fatal = fatal;
    }
}
