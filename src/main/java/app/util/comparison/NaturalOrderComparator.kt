/*
 * Singleton comparator using compareTo; reversed() returns the ReverseOrderComparator singleton
 * rather than a wrapper.
 */
package app.util.comparison

import java.util.Comparator

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
