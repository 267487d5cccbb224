/*
 * Converts a collection to an Object array the way Java's toArray does. a returns a new array,
 * while b fills the caller's array when it is big enough and otherwise makes one of the same
 * component type. Both keep reading past the reported size by growing about 1.5 times, and both
 * handle iterators that stop early.
 */
@file:JvmName("f_2")

package kotlin.jvm.internal

import java.lang.reflect.Array as ReflectArray

/**
 * A single zero-length array that is returned for every empty collection.
 */
private val a = arrayOfNulls<Any?>(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return a
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        return a
    }
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // Grows by about 1.5 times: with i = 4 it becomes (12 + 1) ushr 1 = 6, because infix
            // ushr binds more loosely than the arithmetic.
            var newSize = i * 3 + 1 ushr 1
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!it.hasNext()) {
                // The iterator ended early, so the copy drops the unused null tail.
                return result.copyOf(i)
            }
        }
    }
}

// Fills the given array when it is large enough, otherwise a new one of the same component type.
@Suppress("UNCHECKED_CAST")
public fun b(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }

    val i = collection.iterator()
    if (!i.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var result = if (size <= array.size) {
        array
    } else {
        ReflectArray.newInstance(array::class.java.componentType, size) as Array<Any?>
    }
    var j = 0
    while (true) {
        result[j++] = i.next()
        if (j >= result.size) {
            if (!i.hasNext()) {
                return result
            }
            var newSize = (j * 3 + 1).ushr(1)
            if (newSize <= j) {
                // Check if capacity exceeds max array size. Throw OutOfMemoryError for integer overflow.
                if (j >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                // Otherwise, set limit to max array size.
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!i.hasNext()) {
                // The caller's own array gets a null just after the last element, as the toArray
                // contract expects; a new or grown array is trimmed instead.
                return if (result === array) {
                    array[j] = null
                    array
                } else {
                    result.copyOf(j)
                }
            }
        }
    }
}
