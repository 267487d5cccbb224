/*
 * Connects the appointment scheduler component to the conversation. It forwards the scheduler's
 * log messages into the app logger, loads circular avatar images, and turns a confirmed slot into
 * a chat message with JSON metadata. loadAppointments passes the scheduler data in together with
 * this handler, then hands the result to the conversation view callback or shows a toast
 * explaining why it cannot. The logger listener must be removed by the same instance that added
 * it, which is why it is kept in a field.
 */
package app.messaging

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast
import app.errors.codes.ErrorCode
import app.util2.ImageLoader
import app.util2.LocaleUtils
import com.evdedex.api.response.model.h_2
import com.squareup.picasso.Callback
import appointment.logging.LogLevel
import appointment.logging.LogListener
import app.webview.ConversationViewCallback
import model.Appointment
import imaging.CircleTransform
import core.AppContainer
import evdedex.logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import res.DrawableRes
import res.StringRes
import app.resources2.AppointmentSchedulerOperations
import app.resources2.AppointmentScheduler

class AppointmentSchedulerHandler(
    private val context: Context,
    private val brandId: String,
    private var conversationViewCallback: ConversationViewCallback?
) : AppointmentSchedulerOperations {

    /**
     * Tags every log line, including lines forwarded from the scheduler's own logging.
     */
    private val TAG = "LPAppointmentSchedulerHandler"
    /**
     * Kept in a field so the exact instance given to addLog can later be given to removeLog.
     */
    private val logger: LogListener

    /**
     * The logger is registered with the shared manager on construction and removed in dismiss, or
     * when loadAppointments shows no scheduler.
     */
    init {
        logger = object : LogListener {
            override fun onLog(level: LogLevel, message: String) {
                // Each scheduler level maps to the logger method of the same severity. ERROR
                // records carry a fixed error code, and any other level is logged as debug.
                when (level) {
                    LogLevel.VERBOSE -> Logger.verbose(TAG, message)
                    LogLevel.INFO -> Logger.info(TAG, message)
                    LogLevel.WARNING -> Logger.warn(TAG, message)
                    LogLevel.ERROR -> Logger.error(TAG, ErrorCode.ERR_00000155, message)
                    LogLevel.DEBUG -> Logger.debug(TAG, message)
                    else -> Logger.debug(TAG, message)
                }
            }
        }
        registerLogger()
    }

    private fun registerLogger() {
        AppointmentScheduler.addLog(logger)
    }

    /**
     * A blank URL loads the placeholder drawable directly. Otherwise the URL is loaded with the
     * placeholder as its error fallback. Both paths are cropped by CircleTransform.
     */
    override fun showImage(imageView: ImageView, imageUrl: String) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            ImageLoader.getPicasso(context)
                .load(DrawableRes.appointment_image_placeholder)
                .transform(CircleTransform())
                .error(DrawableRes.appointment_image_placeholder)
                .into(imageView)
        } else {
            ImageLoader.getPicasso(context).load(imageUrl)
                .transform(CircleTransform())
                .error(DrawableRes.appointment_image_placeholder)
                .into(imageView, ImageLoadCallback())
        }
    }

    override fun showAppointment(appointment: Appointment) {
        Logger.info(TAG, "User confirmed appointment: " + appointment)

        // Build message text
        val appointmentInfo = StringBuilder()
        // Title and description each get a trailing newline only when present, so a missing field
        // leaves no blank line. Example: title "Checkup" and no description gives "Checkup\n"
        // followed by the date range text.
        appointmentInfo.append(appointment.getTitle().orEmpty())
        if (!TextUtils.isEmpty(appointment.getTitle())) appointmentInfo.append("\n")
        appointmentInfo.append(appointment.getDescription().orEmpty())
        if (!TextUtils.isEmpty(appointment.getDescription())) appointmentInfo.append("\n")
        appointmentInfo.append(
            DateFormatUtils.formatDateTimeRange(
                appointment.getStartTime(),
                appointment.getEndTime(),
                context.getString(StringRes.appointment_date_format),
                context.getString(StringRes.appointment_time_format),
                LocaleUtils.getInstance().locale
            )
        )

        // Build metadata for LP response
        val metaDataJson = JSONObject()
        try {
            metaDataJson.put("type", "scheduleSlot")
            metaDataJson.put("id", appointment.getId())
            // Times arrive in milliseconds and are sent in seconds by integer division. For
            // example, 1700000000500 becomes 1700000000.
            metaDataJson.put("start", appointment.getStartTime() / 1000)
            // An end time of zero or less is treated as absent; formatDateTimeRange likewise omits
            // the end in that case.
            if (appointment.getEndTime() > 0) {
                metaDataJson.put("end", appointment.getEndTime() / 1000)
            }

            if (!appointment.getTitle().isNullOrEmpty()) {
                metaDataJson.put("title", appointment.getTitle())
            }
            if (!appointment.getDescription().isNullOrEmpty()) {
                metaDataJson.put("description", appointment.getDescription())
            }
            if (!appointment.getImageUrl().isNullOrEmpty()) {
                metaDataJson.put("imageUrl", appointment.getImageUrl())
            }
        } catch (e: JSONException) {
            // A JSON failure is only logged. The message is still sent, carrying whatever fields
            // were put before the failure.
            Logger.error(TAG, ErrorCode.ERR_00000156, "Failed to generate appointment response metadata. $e")
        }

        // Send LP message
        val appSession = AppContainer.getInstance().appSession
        // The visible text and a one-element array holding the metadata object, passed through
        // h_2, are sent together on the shared app session.
        appSession.sendMessage(
            brandId,
            brandId,
            appointmentInfo.toString(),
            h_2(JSONArray().put(metaDataJson))
        )
    }

    override fun dismiss() {
        // The callback's onDestroy runs before the listener is unregistered. With no callback,
        // only the unregistering happens.
        conversationViewCallback?.let { it.onDestroy() }
        AppointmentScheduler.removeLog(logger)
    }

    fun loadAppointments(data: JSONObject) {
        try {
            // A null result and a result with an empty appointment list are told apart below, so
            // each gets its own toast.
            val appointmentInfo = AppointmentScheduler.create(context, data, this)

            // Show appointments
            if (appointmentInfo == null || appointmentInfo.getAppointments().isEmpty()) {
                // Non-null info with an empty list shows the no-appointments toast. Null info
                // shows the generic load-error toast.
                if (appointmentInfo != null && appointmentInfo.getAppointments().isEmpty()) {
                    Toast.makeText(context, StringRes.no_appointments_available, Toast.LENGTH_SHORT).show()
                    Logger.error(TAG, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. No appointments available")
                } else {
                    Toast.makeText(context, StringRes.appointment_scheduler_load_error, Toast.LENGTH_SHORT).show()
                    Logger.error(TAG, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. LPAppointmentInfo is null")
                }
                AppointmentScheduler.removeLog(logger)
            } else {
                // Without a callback nothing can be shown, so the listener is dropped here, as on
                // the other failure paths.
                if (conversationViewCallback != null) {
                    conversationViewCallback?.showAppointmentScheduler(appointmentInfo)
                } else {
                    Logger.error(TAG, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. conversationViewCallback is null")
                    AppointmentScheduler.removeLog(logger)
                }
            }
        } catch (e: Exception) {
            // Any exception from create or from the callback is reported with the generic
            // load-error toast, and the listener is removed.
            Toast.makeText(context, StringRes.appointment_scheduler_load_error, Toast.LENGTH_SHORT).show()
            Logger.error(TAG, ErrorCode.ERR_00000155, "Failed to initialize AppointmentScheduler. $e")
            AppointmentScheduler.removeLog(logger)
        }
    }

    private class ImageLoadCallback : Callback {
        override fun onSuccess() {
        }

        override fun onError(e: Exception) {
        }
    }
}
