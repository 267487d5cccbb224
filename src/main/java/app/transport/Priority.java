/*
 * Event priority. The declaration order makes the ordinals DEFAULT 0, VERY_LOW 1 and HIGHEST 2.
 */
package app.transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
