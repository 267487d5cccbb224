package app.util.base;

/**
 * Supplies a generated component of type T.
 */
public interface ComponentSource<T> {
    T generatedComponent();
}
