/*
 * Declares five priority levels as plain constants, with no parsing helpers.
 */
package app.conversation;

public enum Priority {
    CUSTOM,
    NORMAL,
    PRIORITIZED,
    URGENT,
    NIGHT
}
