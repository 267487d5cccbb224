/*
 * Renders a throwable's stack trace as a string that starts with a newline.
 */
package app.util2

import java.io.PrintWriter
import java.io.StringWriter

object ExceptionUtils {

    fun stackTraceToString(exception: Throwable): String {
        val traceWriter = StringWriter()
        traceWriter.write("\n")
        exception.printStackTrace(PrintWriter(traceWriter))
        return traceWriter.toString()
    }
}
