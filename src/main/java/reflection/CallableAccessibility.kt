package reflection

import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import reflectimpl.asCallableImpl

/**
 * Sets the accessibility flag on the Java field, getter and setter behind this property,
 * or on the Java method and constructor behind this function.
 *
 * @throws UnsupportedOperationException if the kind of callable is not known
 */
@Suppress("DEPRECATION")
public fun KCallable<*>.setIsAccessible(value: Boolean) {
    // Mutable properties are matched before KProperty, which they extend, so that the setter is
    // also included.
    when (this) {
        is KMutableProperty<*> -> {
            javaField?.isAccessible = value
            javaGetter?.isAccessible = value
            javaSetter?.isAccessible = value
        }
        is KProperty<*> -> {
            javaField?.isAccessible = value
            javaGetter?.isAccessible = value
        }
        is KProperty.Getter<*> -> {
            // Getters and setters also open the property's backing field, not only their own
            // method.
            property.javaField?.isAccessible = value
            javaMethod?.isAccessible = value
        }
        is KMutableProperty.Setter<*> -> {
            property.javaField?.isAccessible = value
            javaMethod?.isAccessible = value
        }
        is KFunction<*> -> {
            // A function may map to a method, a constructor or neither, and the null-safe calls
            // skip whichever is absent.
            javaMethod?.isAccessible = value
            // The default caller's member is opened regardless of the requested value
            (asCallableImpl()?.defaultCaller?.member as? AccessibleObject)?.isAccessible = true
            javaConstructor?.isAccessible = value
        }
        else -> {
            throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
        }
    }
}
