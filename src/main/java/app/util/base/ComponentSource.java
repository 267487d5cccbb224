/*
 * Hilt generated-component manager that restates generatedComponent with this interface's type
 * parameter.
 */
package app.util.base;

import dagger.hilt.internal.GeneratedComponentManager;

public interface ComponentSource<T> extends GeneratedComponentManager<T> {
    T generatedComponent();
}
