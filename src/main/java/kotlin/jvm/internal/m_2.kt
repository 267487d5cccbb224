package kotlin.jvm.internal

import java.lang.reflect.Type
import kotlin.reflect.KType

/**
 * A [KType] that exposes its Java [Type].
 */
public interface m_2 : KType {
    /**
     * Returns the [Type] wrapped by this reference.
     */
    public fun l(): Type
}
