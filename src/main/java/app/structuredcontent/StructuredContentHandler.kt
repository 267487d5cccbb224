/*
 * Turns a structured-content JSON payload into views and places them in a ConstraintLayout. The
 * container must be set first; load then parses the JSON into a LabeledElement tree, lets
 * ViewBuilderVisitor build a view group from it, adds that group to the container, refreshes the
 * image loader and sets an accessibility description. The handler is also the
 * StructuredContentContainer the visitor receives, so content can change the container's width.
 */
package app.structuredcontent

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.structuredcontent.list.ListGroup
import app.structuredcontent.listener.ContentEventListener
import app.structuredcontent.listener.ContentSource
import app.structuredcontent.log.LogUtils
import app.structuredcontent.log.StructuredContentLog
import app.structuredcontent.model.BaseElement
import app.structuredcontent.model.LabeledElement
import app.structuredcontent.parser.StructuredContentParser
import app.structuredcontent.view.ImageLoader
import app.structuredcontent.view.StructuredContentContainer
import app.structuredcontent.view.ViewBuilderVisitor
import org.json.JSONObject

class StructuredContentHandler(
    private val context: Context,
    private val globalListener: ContentSource?,
    private val quickRepliesListener: ContentEventListener?,
    private val imageLoader: ImageLoader?
) : StructuredContentContainer {

    /**
     * Root of the last parsed payload, replaced on each load.
     */
    private var structuredContent: LabeledElement? = null

    /**
     * Set by setContainer; load and setPercentWidth both need it.
     */
    private var container: ConstraintLayout? = null

    /**
     * Example: a ListGroup with 3 items gives the count string with 3, while an empty ListGroup or
     * any other element gives the empty string formatted with the view's own description.
     */
    private fun buildContentDescription(content: BaseElement, view: ViewGroup): String {
        return if (content is ListGroup) {
            val value = content.items.size
            if (value < 1) {
                context.getString(
                    StringResources.CONTENT_DESCRIPTION_EMPTY,
                    view.contentDescription
                )
            } else {
                context.getString(StringResources.CONTENT_DESCRIPTION_COUNT, value)
            }
        } else context.getString(StringResources.CONTENT_DESCRIPTION_EMPTY, view.contentDescription)
    }

    /**
     * Needs a container whose layout params are ConstraintLayout.LayoutParams, otherwise the cast
     * throws; the percent is a fraction of the parent's width.
     */
    override fun setPercentWidth(percent: Float) {
        LogUtils.logger.debug(TAG, "Setting up percent width of structured content container")
        (container?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
            percent
        container?.requestLayout()
    }

    /**
     * Check if the JSON represents the Structured Content
     *
     * @param json - JSON object
     * @return true, if the JSON is valid
     */
    fun isValid(json: JSONObject?): Boolean {
        return StructuredContentParser.isValid(json)
    }

    /**
     * Load and display Structured Content from the JSON model
     *
     * @param json - JSON object
     */
    fun load(json: JSONObject?) {
        // Thrown before the try, so a missing container reaches the caller instead of being
        // logged.
        if (container == null) {
            throw IllegalArgumentException("Cannot load Structured Content data. Missing layout container")
        }
        // Any parse or build failure is only logged, so callers get no error.
        try {
            structuredContent = StructuredContentParser.load(json)

            val viewVisitor =
                ViewBuilderVisitor(context, globalListener, imageLoader, this)

            quickRepliesListener?.let { viewVisitor.setQuickRepliesListener(it) }

            structuredContent?.accept(viewVisitor)

            // Earlier views stay in the container, so each load adds another group.
            container?.addView(viewVisitor.viewGroup)

            imageLoader?.refresh()

            // The content description needs to be defined only for the top level elements
            val labeled: LabeledElement? = if (quickRepliesListener != null) null else structuredContent
            val contentDesc = if (labeled != null) {
                buildContentDescription(labeled, viewVisitor.viewGroup)
                    ?: viewVisitor.viewGroup.contentDescription
            } else viewVisitor.viewGroup.contentDescription
            container?.contentDescription = contentDesc
        } catch (err: Exception) {
            LogUtils.logger.error(TAG, "Failed to load structured content: $err")
        }
    }

    fun setContainer(container: ConstraintLayout?) {
        this.container = container
    }

    /**
     * Logs the provided value to the underlying logger.
     *
     * @param log a [StructuredContentLog] representing the log message/details.
     */
    fun logStructuredContent(log: StructuredContentLog) {
        LogUtils.logger.log(log)
    }

    companion object {
        private const val TAG = "StructuredContentHandler"
    }
}
