/*
 * Static checks that throw on failure and, where they return a value, return the checked reference
 * unchanged.
 */
package app.util.base;

public final class Preconditions {
    public static <T> T requireNonNull(T object) {
        // Calling getClass on null throws a NullPointerException with no message, so this line
        // serves as the null check.
        object.getClass();
        return object;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        } else {
            return reference;
        }
    }

    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            // The message is built with String.format, so templates need % placeholders such as
            // %s.
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }
}
