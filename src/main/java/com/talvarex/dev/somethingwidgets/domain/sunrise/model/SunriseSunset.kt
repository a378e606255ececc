package com.talvarex.dev.somethingwidgets.domain.sunrise.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.time.parseTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

@Entity(tableName = "sunrise_sunset")
data class SunriseSunset(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val sunrise: String,
    val sunset: String,
    val createdAt: Long,
) {
    /**
     * Compares the current UTC time, excluding both bounds; if sunset parses earlier than sunrise,
     * this is always false.
     */
    fun isDaytime(): Boolean {
        val now = ZonedDateTime.now(ZoneOffset.UTC).toLocalTime()

        val sunsetTime = parseTime(sunset)
        val sunriseTime = parseTime(sunrise)

        return now.isAfter(sunriseTime) && now.isBefore(sunsetTime)
    }
}
