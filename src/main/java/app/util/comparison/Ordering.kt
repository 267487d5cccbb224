package app.util.comparison

/**
 * Compares two nullable values; null is considered less than any non-null value.
 */
fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // Also covers both values null, before the null checks below.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a comparator that orders values by their natural order.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
