/*
 * Builds an AppointmentInfo from a JSON payload after checking its type tag, and lets callers
 * attach or detach listeners on the shared AppLogger. Everything sits on the companion, so callers
 * need no instance.
 */
package app.resources2

import android.content.Context
import model.AppointmentInfo
import appointment.logging.AppLogger
import appointment.logging.LogListener
import org.json.JSONObject

class AppointmentScheduler {

    companion object {

        @Throws(IllegalArgumentException::class)
        fun create(
            context: Context,
            appointmentListJSON: JSONObject,
            appointmentSchedulerOperations: AppointmentSchedulerOperations
        ): AppointmentInfo {

            // A missing "type" key makes getString throw, and a wrong value throws here. Both end
            // in the catch, so callers always see IllegalArgumentException, and a type mismatch
            // arrives wrapped inside a second one.
            try {
                val type = appointmentListJSON.getString("type")
                if ("scheduleSlotList" != type) {
                    throw IllegalArgumentException("Invalid JSON Type. Type should be 'scheduleSlotList'. Current type: $type")
                }

                return AppointmentInfo(context,appointmentListJSON,appointmentSchedulerOperations)

            } catch (e: Exception) {
                AppLogger.error("LPAppointmentList", "Failed to initialize appointment scheduler. $e")
                throw  IllegalArgumentException(e)
            }
        }

        fun addLog(appointmentSchedulerLog: LogListener) {
            AppLogger.addListener(appointmentSchedulerLog)
        }

        fun removeLog(appointmentSchedulerLog: LogListener) {
            AppLogger.removeListener(appointmentSchedulerLog)
        }
    }
}
