/*
 * Asks whether a DateItem is selected, reports a picked date, and applies nullable DateTasks.
 */
package obvalin.listener

import obvalin.model.DateItem
import obvalin.model.DateTasks

interface CalenderListener {
    fun isDateSelected(date: DateItem): Boolean

    fun onDateSelected(date: String)

    fun updateCalender(dateTasks: DateTasks?)
}
