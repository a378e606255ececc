/*
 * Calendar event record; color lives outside the constructor, so equals ignores it and copy resets
 * it.
 */
package app.calendar

data class CalendarEvent(
    val id: Long,
    val title: String,
    val startTime: Long,
    val endTime: Long,
    val isAllDay: Boolean,
    val isFirstOfTheDay: Boolean,
) {
    var color: Int? = null
    fun withFirstOfTheDay(firstOfTheDay: Boolean) = copy(isFirstOfTheDay = firstOfTheDay)
}
