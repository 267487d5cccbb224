/*
 * A concrete subclass that hands its default-producing function to DefaultedValueBase unchanged.
 */
package app.state

class DefaultedValue<T>(defaultFactory: () -> T) : DefaultedValueBase<T>(defaultFactory)
