package kotlin.jvm.internal

import kotlin.Function as c_2

/**
 * A function with a known number of arguments.
 */
public interface h_2<R> : c_2<R> {
    /**
     * Returns the number of arguments of this function.
     */
    public val arity: Int
}
