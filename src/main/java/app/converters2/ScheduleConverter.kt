/*
 * Maps one ScheduleItem into a Schedule by parsing both execution timestamps with DateParser and
 * copying detail fields. Those fields are null when details is missing, and medId is taken from
 * details.medNameId.
 */
package app.converters2

import dates.DateParser
import app.mapper.Mapper
import app.medication2.Schedule
import com.lanrono.blinkandroid.cvo.network.medication.ScheduleItem

class ScheduleConverter(
  private val dateParser: DateParser
) : Mapper<ScheduleItem, Schedule>() {
  override fun convert(from: ScheduleItem) = Schedule(
    id = from.id,
    prevExecutionOn = dateParser.parseLocalDateTime(from.prevExecutionOn),
    nextExecutionOn = dateParser.parseLocalDateTime(from.nextExecutionOn),
    isPaused = from.isPaused,
    type = from.details?.type,
    medId = from.details?.medNameId,
    nationalDrugCode = from.details?.nationalDrugCode,
    quantity = from.details?.quantity,
    daysSupply = from.details?.daysSupply
  )
}
