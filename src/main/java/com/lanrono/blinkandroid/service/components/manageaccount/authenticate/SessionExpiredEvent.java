/*
 * Carries no data; its type alone tells listeners that the session has expired.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.authenticate;

public class SessionExpiredEvent {
}
