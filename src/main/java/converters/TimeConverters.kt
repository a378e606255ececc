/*
 * Room type converters that store java.time values as Long milliseconds and read them back. Null
 * maps to null in both directions.
 */
package converters

import androidx.room.TypeConverter
import java.time.Duration
import java.time.Instant

/** Stores an Instant as epoch milliseconds. */
class InstantConverter {
    @TypeConverter
    fun toEpochMillis(value: Instant?): Long? = value?.toEpochMilli()

    @TypeConverter
    fun fromEpochMillis(value: Long?): Instant? = value?.let(Instant::ofEpochMilli)
}

/** Stores a Duration as milliseconds. */
class DurationLongConverter {
    /**
     * Anything finer than a millisecond is dropped, so a 1.5 ms Duration is read back as 1 ms.
     */
    @TypeConverter
    fun toMillis(value: Duration?): Long? = value?.toMillis()

    @TypeConverter
    fun fromMillis(value: Long?): Duration? = value?.let(Duration::ofMillis)
}
