package kotlin.jvm.internal

import kotlin.Function

/**
 * A function with a known number of arguments.
 */
public interface h_2<R> : Function<R> {
    /**
     * Returns the number of arguments of this function.
     */
    public val arity: Int
}
