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
     * Compares the current UTC time, excluding both bounds; where sunset parses earlier than
     * sunrise (the day spans midnight UTC, as in Sydney), it is day after sunrise or before sunset.
     */
    fun isDaytime(): Boolean {
        val now = ZonedDateTime.now(ZoneOffset.UTC).toLocalTime()

        val sunsetTime = parseTime(sunset)
        val sunriseTime = parseTime(sunrise)

        if (sunsetTime.isBefore(sunriseTime)) return now.isAfter(sunriseTime) || now.isBefore(sunsetTime)
        return now.isAfter(sunriseTime) && now.isBefore(sunsetTime)
    }
}
