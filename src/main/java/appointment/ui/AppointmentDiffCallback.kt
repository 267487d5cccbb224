/*
 * Tells a ListAdapter's diffing that two appointments are one entry when their ids match, and that
 * a row is unchanged when they are fully equal.
 */
package appointment.ui

import androidx.recyclerview.widget.DiffUtil
import model.Appointment

class AppointmentDiffCallback : DiffUtil.ItemCallback<Appointment>() {

        override fun areItemsTheSame(oldItem: Appointment, newItem: Appointment): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Appointment, newItem: Appointment): Boolean {
            return oldItem == newItem
        }
    }
