package util

import java.time.LocalTime

/** A duration in milliseconds read as a time of day, e.g. 5 400 000 as 01:30. */
fun toTimeOfDay(millis: Long): LocalTime = LocalTime.ofSecondOfDay(millis / 1000)
