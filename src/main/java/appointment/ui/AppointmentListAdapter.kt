/*
 * Shows appointments in a RecyclerView list and keeps one row highlighted as the selected one.
 * Each bind fills a row from an Appointment and the shared AppointmentInfo, which decides what is
 * hidden and which appointment counts as selected. A click moves the highlight from the remembered
 * holder to the clicked one and reports the choice to AppointmentInfo. Selection is tracked both
 * by each holder's flag and by the adapter's selectedViewHolder reference.
 */
package appointment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.appointment.binding.AppointmentItemBinding
import app.resources2.AppointmentColors
import app.resources2.StringResIds
import appointment.ui.AppointmentListAdapter.AppointmentViewHolder
import model.Appointment
import model.AppointmentInfo
import cf.CalendarUtils

/**
 * The same AppointmentInfo is read on every bind and written on every click, so a bind sees the
 * latest clicked appointment as selected.
 */
internal class AppointmentListAdapter(
    private val appointmentInfo: AppointmentInfo
) :
    ListAdapter<Appointment, AppointmentViewHolder>(AppointmentDiffCallback()) {

    override fun onBindViewHolder(holder: AppointmentViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem, appointmentInfo)
        // A holder whose bind matched the selected appointment becomes the remembered one, so the
        // next click clears its highlight.
        if (holder.isSelected()) {
            selectedViewHolder = holder
        }
        // The listener captures this row's item at bind time, and each rebind replaces it with a
        // new listener.
        holder.itemView.setOnClickListener {
            // Nothing is selected until the first click
            if (this::selectedViewHolder.isInitialized) {
                selectedViewHolder.resetHighlight()
            }
            holder.highlight()
            // Storing the choice here lets later binds, for example after scrolling back,
            // highlight the same item again.
            appointmentInfo.selectAppointment(currentItem)
            selectedViewHolder = holder
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AppointmentViewHolder {
        return AppointmentViewHolder.create(parent)
    }

    /**
     * Holders are reused for other items, and bind only ever turns the selected flag on, so a
     * highlighted holder gets its normal colours back here first.
     */
    override fun onViewRecycled(holder: AppointmentViewHolder) {
        if (holder.isSelected()) {
            holder.resetHighlight()
        }
    }

    internal class AppointmentViewHolder private constructor(
        private val binding: AppointmentItemBinding
    ) :
        RecyclerView.ViewHolder(binding.rootView) {

        /**
         * True while this holder shows highlight colours; set by highlight and cleared by
         * resetHighlight.
         */
        private var selected = false

        fun bind(item: Appointment, lpAppointmentInfo: AppointmentInfo) {
            val selectedAppointment = lpAppointmentInfo.selectedAppointment
            // When titles are hidden, both text lines are removed; otherwise the subtitle is shown
            // only for a non-null, non-empty description, and it is made visible again because the
            // view may be reused.
            if (lpAppointmentInfo.isTitleHidden) {
                binding.titleView.visibility = View.GONE
                binding.subtitleView.visibility = View.GONE
            } else {
                binding.titleView.text = item.title.toString()
                if (item.description == null || item.description.isEmpty()) {
                    binding.subtitleView.visibility = View.GONE
                } else {
                    binding.subtitleView.visibility = View.VISIBLE
                    binding.subtitleView.text = item.description.toString()
                }
            }
            val timeFormat = itemView.context.getString(
                StringResIds.messageId
            )
            // An endTime of zero or less means the appointment has no end, so only the start is
            // shown; otherwise the text reads "start - end", with both times formatted using the
            // same pattern.
            val timeDesc = StringBuilder()
                .append(CalendarUtils.format(item.startTime, timeFormat, itemView.context))
                .append(
                    if (item.endTime > 0) " - " + CalendarUtils.format(
                        item.endTime,
                        timeFormat, itemView.context
                    ) else ""
                )
                .toString()
            binding.timeView.text = timeDesc
            // Only when both image and title are hidden is the time view's horizontal bias set to
            // 0.5, which centres it in the row.
            if (lpAppointmentInfo.isImageHidden && lpAppointmentInfo.isTitleHidden) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.rootView)
                constraintSet.setHorizontalBias(binding.timeView.id, 0.5f)
                constraintSet.applyTo(binding.rootView)
            }
            if (lpAppointmentInfo.isImageHidden) {
                binding.iconView.visibility = View.GONE
            } else {
                lpAppointmentInfo.operations.showImage(binding.iconView, item.imageUrl)
            }
            // Only a match turns the highlight on; a bind for any other item leaves the colours
            // and the flag as they were.
            if (selectedAppointment != null && selectedAppointment == item) {
                highlight()
                selected = true
            }
        }

        fun resetHighlight() {
            selected = false
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    AppointmentColors.normalBackground
                )
            )
            binding.titleView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    AppointmentColors.text
                )
            )
            binding.subtitleView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    AppointmentColors.text
                )
            )
            binding.timeView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    AppointmentColors.subtitleText
                )
            )
        }

        fun isSelected(): Boolean {
            return selected
        }

        fun highlight() {
            selected = true
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    AppointmentColors.selectedBackground
                )
            )
            binding.titleView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    AppointmentColors.selectedText
                )
            )
            binding.subtitleView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    AppointmentColors.selectedText
                )
            )
            binding.timeView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    AppointmentColors.selectedSubtitle
                )
            )
        }

        companion object Factory {

            fun create(parent: ViewGroup): AppointmentViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because the RecyclerView adds the row view itself.
                val binding = AppointmentItemBinding.inflate(layoutInflater, parent, false)
                return AppointmentViewHolder(binding)
            }
        }
    }

    /**
     * Holder last highlighted by a click or by a matching bind; it stays uninitialised until then,
     * and the click listener checks for that before resetting it.
     */
    lateinit var selectedViewHolder: AppointmentViewHolder
}
