/*
 * A schedule's identifiers, previous and next execution times, pause flag and supply details, all
 * nullable.
 */
package app.medication2

import java.time.LocalDateTime

data class Schedule (
    val id: String?,
    val prevExecutionOn: LocalDateTime?,
    val nextExecutionOn: LocalDateTime?,
    val isPaused: Boolean?,
    val type: String?,
    val medId: String?,
    val nationalDrugCode: String?,
    val quantity: String?,
    val daysSupply: String?
)
