/*
 * Stand-in for the signature-pad library's view (se.pelmevan.signatureview.views.SignaturePad, a
 * renamed vendor library no registry serves): a view the user signs on with a finger. It keeps
 * the touch events of the strokes (touch.Event), draws them as lines, gives them back as the
 * signature and as a bitmap, replays a saved signature, and tells its listener when signing
 * starts, ends and is cleared.
 */
package se.pelmevan.signatureview.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import se.pelmevan.signatureview.listeners.SignatureListener
import touch.Event

class SignaturePad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** The strokes as recorded: each touch event of the user's signing, in order. */
    class Signature(val version: Int, val coordinates: Array<Event>)

    private val events = mutableListOf<Event>()
    private var listener: SignatureListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    fun setOnSignedListener(listener: SignatureListener) {
        this.listener = listener
    }

    fun getSignature() = Signature(VERSION, events.toTypedArray())

    fun setSignature(signature: touch.Signature) {
        events.clear()
        events.addAll(signature.events)
        invalidate()
        if (events.isNotEmpty()) listener?.onSigned()
    }

    fun clear() {
        events.clear()
        invalidate()
        listener?.onClear()
    }

    val signatureBitmap: Bitmap
        get() = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also {
            Canvas(it).apply {
                drawColor(Color.WHITE)
                drawPath(path(), paint)
            }
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) return false
        if (action == MotionEvent.ACTION_DOWN) listener?.onStartSigning()
        events.add(Event(event.eventTime, action, event.x, event.y))
        invalidate()
        if (action == MotionEvent.ACTION_UP) listener?.onSigned()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path(), paint)
    }

    private fun path() = Path().apply {
        events.forEach { if (it.action == MotionEvent.ACTION_DOWN) moveTo(it.x, it.y) else lineTo(it.x, it.y) }
    }

    private companion object {
        const val VERSION = 1
    }
}
