package com.lanrono.blinkandroid.events;

/**
 * Asks the main screen to show its account tab; the type itself is the message.
 */
public class AccountNavigationEvent {
}
