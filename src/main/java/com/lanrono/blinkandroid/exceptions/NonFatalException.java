package com.lanrono.blinkandroid.exceptions;

/**
 * A fault worth reporting to the crash log that the app recovers from.
 */
public class NonFatalException extends Exception {
    public NonFatalException(String message) {
        super(message);
    }
}
