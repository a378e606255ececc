package app.datepicker

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import java.time.LocalDate
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
internal object FutureSelectableDates : SelectableDates {

    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        val now = LocalDate.now().atStartOfDay()
        // Today's local date at UTC midnight, as the picker encodes dates, so today stays selectable
        // and only earlier days are rejected.
        val nowUtcMillis = now.toInstant(ZoneOffset.UTC).toEpochMilli()
        return utcTimeMillis >= nowUtcMillis
    }

    override fun isSelectableYear(year: Int): Boolean {
        val currentYear = LocalDate.now().year
        return year >= currentYear
    }
}
