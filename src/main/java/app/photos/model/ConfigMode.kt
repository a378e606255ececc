package app.photos.model

import java.util.concurrent.TimeUnit

/**
 * When a photo widget moves on to its next photo: never, at given times of the day, or every
 * interval.
 */
sealed class ConfigMode {
    data object Off : ConfigMode()

    data class Times(val times: List<TimeOfDay>) : ConfigMode()

    data class Interval(val interval: CycleInterval) : ConfigMode()
}

data class TimeOfDay(val hour: Int, val minute: Int)

data class CycleInterval(val duration: Long, val unit: TimeUnit)
