package kotlin.jvm.internal

import sj.o_2
import kotlin.reflect.KVariance

/**
 * Implementation of the [o_2] interface.
 *
 * @param name The name of the type parameter.
 * @param variance The variance specified for the type parameter.
 */
public class g0_2(
    override val `name`: String,
    private val `variance`: KVariance
) : o_2 {
    override fun o(): KVariance = variance

    public companion object {
        /**
         * An IN parameter T gives "in T", OUT gives "out T", and any other variance gives just
         * "T".
         */
        public fun a(`typeParameter`: o_2): String {
            val
            `builder`: StringBuilder = StringBuilder()
            when (typeParameter.o()) {
                KVariance.IN -> builder.append("in ")

                KVariance.OUT -> builder.append("out ")

                else -> Unit
            }
            builder.append(typeParameter.`name`)
            return builder.toString()
        }
    }
}
