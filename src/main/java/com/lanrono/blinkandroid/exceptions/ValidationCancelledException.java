package com.lanrono.blinkandroid.exceptions;

/**
 * A page validation the user cancelled after being told why; the wizard neither reports nor shows
 * it.
 */
public class ValidationCancelledException extends Exception {
}
