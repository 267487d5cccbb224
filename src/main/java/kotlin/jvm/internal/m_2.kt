package kotlin.jvm.internal

import java.lang.reflect.Type
import kotlin.reflect.KType as n_2

/**
 * A [n_2] that exposes its Java [Type].
 */
public interface m_2 : n_2 {
    /**
     * Returns the [Type] wrapped by this reference.
     */
    public fun l(): Type
}
