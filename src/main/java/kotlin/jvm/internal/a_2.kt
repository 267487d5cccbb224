/*
 * Walks the array from index 0 upward, returning one element per call to next.
 */
package kotlin.jvm.internal

/**
 * Read-only iterator over the elements of an array.
 */
internal class a_2<T>(array: Array<T>) : Iterator<T> {
    private val a = array
    private var b = 0
    public override fun hasNext(): Boolean {
        return b < a.size
    }

    public override fun next(): T {
        try {
            return a[b++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so the index stays at size after a failed call, then reports
            // the end as NoSuchElementException.
            b--
            throw NoSuchElementException(e.message)
        }
    }
}
