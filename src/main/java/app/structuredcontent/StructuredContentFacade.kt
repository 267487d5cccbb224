/*
 * Wraps StructuredContentHandler, passing the listeners and the image loader through at
 * construction and forwarding each call unchanged. setContainer must come before load, since load
 * throws when no container is set.
 */
package app.structuredcontent

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.structuredcontent.listener.ContentEventListener
import app.structuredcontent.listener.ContentSource
import app.structuredcontent.log.StructuredContentLog
import app.structuredcontent.view.ImageLoader
import org.json.JSONObject

class StructuredContentFacade(
    context: Context,
    structuredContentActionClickListener: ContentSource?,
    quickRepliesActionClickListener: ContentEventListener?,
    structuredContentContainerOperations: ImageLoader?
) {

    private val handler = StructuredContentHandler(
        context,
        structuredContentActionClickListener,
        quickRepliesActionClickListener,
        structuredContentContainerOperations
    )

    /**
     * Lets callers test a payload before load, which otherwise only logs parse failures.
     */
    fun isStructuredContent(json: JSONObject?): Boolean? {
        return handler.isValid(json)
    }

    fun load(json: JSONObject?) {
        handler.load(json)
    }

    /**
     * The container receives the built views and their content description.
     */
    fun setContainer(container: ConstraintLayout?) {
        handler.setContainer(container)
    }

    fun logStructuredContent(log: StructuredContentLog) {
        handler.logStructuredContent(log)
    }
}
