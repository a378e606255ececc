/*
 * Holds a duration split by toTimeParts into whole days, hours under 24 and minutes under 60.
 */
package app.widget

data class TimeParts(
    val days: Int,
    val hours: Int,
    val minutes: Int
)
