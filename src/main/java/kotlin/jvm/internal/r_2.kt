/*
 * Wraps a Java Class as a KDeclarationContainer for use without Kotlin reflection. Equality and
 * hash code come from the wrapped class alone, and asking for members throws
 * KotlinReflectionNotSupportedError.
 */
package kotlin.jvm.internal

public class r_2(
    jClass: Class<*>,
    moduleName: String
) : d_2 {
    private val a: Class<*> = jClass
    private val b: String = moduleName

    override fun equals(other: Any?): Boolean =
        other is r_2 && h() == other.h()

    override fun h(): Class<*> =
        a

    override fun hashCode(): Int =
        h().hashCode()

    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun toString(): String =
        "${h()} (Kotlin reflection is not available)"


}
