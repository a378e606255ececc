package com.talvarex.dev.somethingwidgets.ui.views

/** The eight phases of the moon; lit is the sunlit share of the disc, lit from the right while waxing, from the left while waning. */
enum class MoonPhase(val label: String, val lit: Float, val waxing: Boolean) {
    NewMoon("New Moon", 0f, true),
    WaxingCrescent("Waxing Crescent", 0.25f, true),
    FirstQuarter("First Quarter", 0.5f, true),
    WaxingGibbous("Waxing Gibbous", 0.75f, true),
    FullMoon("Full Moon", 1f, true),
    WaningGibbous("Waning Gibbous", 0.75f, false),
    LastQuarter("Last Quarter", 0.5f, false),
    WaningCrescent("Waning Crescent", 0.25f, false),
}
