package app.mapper

/**
 * Base of the one-way converters from network models to the app's models.
 */
abstract class Mapper<F, T> {
    abstract fun convert(from: F): T
}
