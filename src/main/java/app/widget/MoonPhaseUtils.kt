/*
 * Estimates the moon phase of a date from whole days elapsed since EPOCH_DATE, using a mean cycle
 * of 29.53058770576 days where age 0 maps to NewMoon.
 */
package app.widget

import com.talvarex.dev.somethingwidgets.ui.views.MoonPhase
import java.time.LocalDate
import java.time.temporal.ChronoUnit

fun LocalDate.phaseOf(): MoonPhase {
  // Age of the moon in days within the current synodic month.
  val days = ChronoUnit.DAYS.between(EPOCH_DATE, this) / 29.53058770576
  var age = days - days.toInt()
  // Example: 100 days gives 100 / 29.5306 ≈ 3.386 cycles. The fraction 0.386 becomes an age of
  // about 11.4 days, which is WaxingGibbous.
  age *= 29.53058770576
  // Adjacent ranges share endpoints, so a boundary age takes the first matching branch. Ages above
  // 28.530588 wrap back to NewMoon.
  return when (age) {
    in 0.0..1.0 -> MoonPhase.NewMoon
    in 1.0..6.382647 -> MoonPhase.WaxingCrescent
    in 6.382647..8.382647 -> MoonPhase.FirstQuarter
    in 8.382647..13.765294 -> MoonPhase.WaxingGibbous
    in 13.765294..15.765294 -> MoonPhase.FullMoon
    in 15.765294..21.147941 -> MoonPhase.WaningGibbous
    in 21.147941..23.147941 -> MoonPhase.LastQuarter
    in 23.147941..28.530588 -> MoonPhase.WaningCrescent
    else -> MoonPhase.NewMoon
  }
}

val EPOCH_DATE = LocalDate.of(2000, 1, 6)
