package reflection

import descriptors.ClassDescriptor
import descriptors.ClassKind
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import reflectimpl.ReflectionInternalError
import reflectimpl.TypeImpl

/**
 * Returns the [KClass] which represents the type erasure of this classifier. For a type parameter this is
 * the erasure of its first upper bound that is a class (not an interface or annotation class), else of its
 * first upper bound, else `Any::class`.
 *
 * @throws ReflectionInternalError if this classifier is neither a class nor a type parameter.
 */
public val KClassifier.jvmErasure: KClass<*>
    get() = when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            // With bounds Comparable<T> and Number, Number is picked over the interface. A bound
            // that is itself a type parameter is resolved by recursion.
            val upperBounds = upperBounds
            (upperBounds.firstOrNull {
                // Assumes every bound is a TypeImpl; any other KType implementation throws
                // ClassCastException.
                val descriptor = (it as TypeImpl).type.constructor.declarationDescriptor
                // Enum classes and objects pass this check; only interfaces and annotation classes
                // are skipped.
                descriptor is ClassDescriptor &&
                        descriptor.kind != ClassKind.INTERFACE &&
                        descriptor.kind != ClassKind.ANNOTATION_CLASS
            } ?: upperBounds.firstOrNull())?.jvmErasure ?: Any::class
        }
        else -> throw ReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

/**
 * Returns the [KClass] which represents the type erasure of this type.
 *
 * For example, for `Int` it will be `KClass(Int::class)`, and for `List<String>` it will be `KClass(List::class)`.
 *
 * @throws ReflectionInternalError if this type has no classifier.
 */
public val KType.jvmErasure: KClass<*>
    get() = (classifier ?: throw ReflectionInternalError("Cannot calculate JVM erasure for type: $this")).jvmErasure
