package com.talvarex.dev.somethingwidgets.domain.weather.model

import com.talvarex.dev.somethingwidgets.R

/**
 * Weather kinds by the weather API's condition codes, with the text shown by day and by night
 * and the icon.
 */
enum class WeatherDetails(val codes: Set<Int>, val dayLabel: String, val nightLabel: String, val iconRes: Int) {
    Sunny(setOf(1000), "Sunny", "Clear", R.drawable.clear_day),
    PartlyCloudy(setOf(1003), "Partly cloudy", "Partly cloudy", R.drawable.partly_cloudy),
    Cloudy(setOf(1006, 1009), "Cloudy", "Cloudy", R.drawable.cloudy),
    Fog(setOf(1030, 1135, 1147), "Fog", "Fog", R.drawable.fog),
    Rain(setOf(1063, 1072, 1150, 1153, 1168, 1171) + (1180..1201) + (1240..1246), "Rain", "Rain", R.drawable.rain),
    Sleet(setOf(1069, 1204, 1207, 1237, 1249, 1252, 1261, 1264), "Sleet", "Sleet", R.drawable.sleet),
    Snow(setOf(1066, 1114, 1117, 1255, 1258) + (1210..1225), "Snow", "Snow", R.drawable.snow),
    Thunderstorm(setOf(1087) + (1273..1282), "Thunderstorm", "Thunderstorm", R.drawable.thunderstorm);

    companion object {
        /** An unknown code gives null. */
        fun fromCode(code: Int): WeatherDetails? = entries.find { code in it.codes }
    }
}
