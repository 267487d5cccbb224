package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer as f_2

/**
 * A declaration container backed by a Java class.
 */
public interface d_2 : f_2 {
    /**
     * Returns the [Class] wrapped by this reference.
     */
    public fun h(): Class<*>
}
