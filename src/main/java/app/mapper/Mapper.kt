package app.mapper

/**
 * Base of the one-way converters from network models to the app's models. A converter overrides
 * [convert], or [map] where a missing input maps to nothing.
 */
abstract class Mapper<F, T> {
    open fun convert(from: F): T = map(from) ?: throw IllegalArgumentException("No conversion for $from")

    open fun map(from: F?): T? = from?.let { convert(it) }
}
