/*
 * Unchecked generic cast; a wrong target type fails later, with a ClassCastException where the
 * caller uses the result.
 */
package app.util.base;

public final class Cast {

    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object object) {
        return (T) object;
    }
}
