package reflection

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import reflectimpl.TypeImpl
import reflectimpl.asCallableImpl
import reflectimpl.asPropertyImpl

/**
 * Returns the [java.lang.reflect.Constructor] instance for the Java constructor which corresponds to this function,
 * or `null` if this function does not correspond to a Java constructor.
 */
@Suppress("UNCHECKED_CAST")
public val <T> KFunction<T>.javaConstructor: Constructor<T>?
    get() = asCallableImpl()?.caller?.member as? Constructor<T>

/**
 * Returns the [java.lang.reflect.Field] instance for the Java field which corresponds to this property,
 * or `null` if there is none.
 */
public val KProperty<*>.javaField: Field?
    get() = asPropertyImpl()?.javaField

/**
 * Returns the [Method] instance for the Java method which corresponds to this property's getter function,
 * or `null` if there is none.
 */
public val KProperty<*>.javaGetter: Method?
    get() = getter.javaMethod

/**
 * Returns the [Method] instance for the Java method which corresponds to this function,
 * or `null` if this function does not correspond to a Java method.
 */
public val KFunction<*>.javaMethod: Method?
    get() = asCallableImpl()?.caller?.member as? Method

/**
 * Returns the [Method] instance for the Java method which corresponds to this property's setter function,
 * or `null` if there is none.
 */
public val KMutableProperty<*>.javaSetter: Method?
    get() = setter.javaMethod

/**
 * Returns the Java [Type] which corresponds to this type.
 */
public val KType.javaType: Type
    get() = (this as TypeImpl).javaType ?: sj.u_2.f(this)
