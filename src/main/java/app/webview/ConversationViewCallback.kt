package app.webview

import model.AppointmentInfo

/**
 * The conversation screen as the appointment scheduler's handler uses it: it shows the scheduler
 * with the appointments given, and closes it.
 */
interface ConversationViewCallback {
    fun showAppointmentScheduler(appointmentInfo: AppointmentInfo)

    fun onDestroy()
}
