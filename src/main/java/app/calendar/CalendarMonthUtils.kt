package app.calendar

import app.time.getFirstDayOfWeek
import java.text.DateFormatSymbols
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale

object CalendarMonthUtils {
    fun buildMonthGrid(year: Int, month: Int): ArrayList<List<LocalDate?>> {
        val locale = Locale.getDefault()
        val firstDayOfWeek = getFirstDayOfWeek(locale)

        val grid = ArrayList<List<LocalDate?>>()

        val ym = YearMonth.of(year, month)

        // Primo giorno del mese
        val firstDayOfMonth = LocalDate.of(year, month, 1)
        val lastDayOfMonth = ym.atEndOfMonth()

        // Trova il primo giorno valido della settimana che contiene il 1° del mese
        var cursor = firstDayOfMonth.minusDays(
            ((firstDayOfMonth.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong()
        )

        // Costruise la griglia delle settimane
        while (cursor <= lastDayOfMonth || cursor.dayOfWeek != firstDayOfWeek) {
            val week = ArrayList<LocalDate?>()

            repeat(7) {
                // Days from the neighbouring months become null placeholders, keeping each row at
                // 7 cells.
                week.add(
                    if (cursor.month == ym.month) cursor else null
                )
                cursor = cursor.plusDays(1)
            }

            grid.add(week)
        }

        return grid
    }

    fun getWeekdayLabels(): List<String> {
        val locale = Locale.getDefault()
        val firstDayOfWeek = getFirstDayOfWeek(locale)

        val symbols = DateFormatSymbols(locale)
        val daysOfWeek = symbols.weekdays // [0]="" 1=Sunday ... 7=Saturday

        // riordiniamo in base alla convenzione locale
        return when (firstDayOfWeek) {
            // Rotates Sunday to the end; any other first day rotates the list to start on it.
            DayOfWeek.MONDAY ->
                daysOfWeek.slice(2..7) + daysOfWeek[1]
            else ->
                // prendiamo i 7 giorni a partire dal primo giorno della settimana
                daysOfWeek.slice((firstDayOfWeek.value % 7 + 1)..7) +
                    daysOfWeek.slice(1 until (firstDayOfWeek.value % 7 + 1))
        }
    }
}
