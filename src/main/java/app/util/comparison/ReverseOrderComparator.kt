/*
 * Singleton comparator that swaps arguments; reversed() returns NaturalOrderComparator, so
 * reversing twice restores natural order.
 */
package app.util.comparison

import java.util.Comparator

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
