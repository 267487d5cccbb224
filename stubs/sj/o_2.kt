package sj

import kotlin.reflect.KVariance

/**
 * Stand-in for the Kotlin standard library's kotlin.reflect.KTypeParameter in the minified form
 * that kotlin/jvm/internal/g0_2.kt implements: its name, and its variance as o().
 */
public interface o_2 {
    public val name: String

    public fun o(): KVariance
}
