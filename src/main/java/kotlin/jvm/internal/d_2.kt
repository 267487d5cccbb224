package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * A declaration container backed by a Java class.
 */
public interface d_2 : KDeclarationContainer {
    /**
     * Returns the [Class] wrapped by this reference.
     */
    public fun h(): Class<*>
}
