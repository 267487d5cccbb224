package app.ui.ext2

import io.reactivex.o_2
import java.util.concurrent.TimeUnit

fun <T> o_2<T>.throttleClicks(): o_2<T> {
    // The first click passes; further ones within the next 500 milliseconds are dropped.
    return throttleFirst(500, TimeUnit.MILLISECONDS)
}
