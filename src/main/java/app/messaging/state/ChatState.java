/*
 * Lists six chat activity states, from active and composing to background.
 */
package app.messaging.state;

public enum ChatState {

    ACTIVE,
    COMPOSING,
    GONE,
    INACTIVE,
    PAUSE,
    BACKGROUND
}
