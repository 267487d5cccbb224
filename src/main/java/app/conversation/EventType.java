/*
 * Declares seven event kinds as plain constants, with no parsing helpers.
 */
package app.conversation;

public enum EventType {
    ACCEPT,
    READ,
    VIEWED,
    ERROR,
    ABORTED,
    SUBMITTED,
    ACTION
}
