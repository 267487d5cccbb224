/*
 * Keeps only the first emission in each 500 ms window.
 */
package app.ui.ext2

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun <T> Observable<T>.throttleClicks(): Observable<T> {
    return throttleFirst(500, TimeUnit.MILLISECONDS)
}
