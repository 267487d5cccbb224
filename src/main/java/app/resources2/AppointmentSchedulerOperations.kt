/*
 * Host callbacks: load an image URL into a view, show an appointment, dismiss.
 */
package app.resources2

import android.widget.ImageView
import model.Appointment

interface AppointmentSchedulerOperations {

    fun showImage(imageView: ImageView, url: String)
    fun showAppointment(appointment: Appointment)
    fun dismiss()
}
