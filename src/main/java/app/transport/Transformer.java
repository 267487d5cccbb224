/*
 * Converts one value of type T into type U.
 */
package app.transport;

public interface Transformer<T, U> {
    U apply(T input);
}
