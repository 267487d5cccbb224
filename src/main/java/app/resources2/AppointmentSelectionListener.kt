/*
 * Single callback that receives a selected appointment.
 */
package app.resources2

import model.Appointment

interface AppointmentSelectionListener {
    fun onAppointmentSelected(appointment: Appointment)
}
