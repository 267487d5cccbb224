/*
 * Wraps a single value, which may be null, in an immutable holder whose equality and hash follow
 * the wrapped value.
 */
package app.util;

public class OptionalLatLng<M> {
    private final M value;

    private OptionalLatLng(M value) {
        this.value = value;
    }

    public static <M> OptionalLatLng<M> of(M value) {
        return new OptionalLatLng<>(value);
    }

    public M getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OptionalLatLng<?> that = (OptionalLatLng<?>) o;
        // Two holders are equal when both wrap null or their values are equal; a null value hashes
        // to 0.
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Optional{" +
                "optional=" + value +
                '}';
    }
}
