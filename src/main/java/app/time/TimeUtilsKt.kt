/*
 * Converts epoch times to java.time values, parses and pads clock strings, builds hour patterns
 * from the device's 12/24-hour setting and lists the current locale week. It also holds a
 * formatted null-argument error and a UTF-8 check, where utf8State uses trailingState and
 * packState to encode a sequence cut off at the end.
 */
package app.time

import android.content.Context
import android.text.format.DateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale
import java.util.concurrent.TimeUnit

// Always throws the error for a null argument of the given parameter index.
fun reportNullArgument(index: Int) {
    val args = arrayOfNulls<Any>(3)
    // The index picks both the parameter and the method name; e.g. 8 yields 'type' of capture, and
    // 0 yields 'a' of assertEqualTypes.
    args[0] = when (index) {
        1, 4 -> "b"
        2, 7 -> "typeCheckingProcedure"
        5, 10 -> "subtype"
        6, 11 -> "supertype"
        8 -> "type"
        9 -> "typeProjection"
        else -> "a"
    }
    args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
    args[2] = when (index) {
        3, 4 -> "assertEqualTypeConstructors"
        5, 6, 7 -> "assertSubtype"
        8, 9 -> "capture"
        10, 11 -> "noCorrespondingSupertype"
        else -> "assertEqualTypes"
    }
    val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
    throw IllegalArgumentException(message)
}

fun epochMillisToLocalDate(epochMillis: Long): LocalDate =
    Instant.ofEpochMilli(epochMillis)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()

fun epochMillisToLocalDateTime(epochMillis: Long,
    zoneId: ZoneId): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis),
    zoneId)

fun epochMillisToSystemDateTime(epochMillis: Long): LocalDateTime =
    epochMillisToLocalDateTime(epochMillis, ZoneId.systemDefault())

fun isSameDay(timeA: Long, timeB: Long): Boolean {
    // Treats both values as epoch seconds and compares UTC day counts; e.g. 0 and 86399 match,
    // 86400 does not.
    val dayInSeconds = 86400L
    val timeAInDays = timeA / dayInSeconds
    val timeBInDays = timeB / dayInSeconds
    return timeAInDays == timeBInDays
}

// Pads a one-digit hour with a leading zero.
fun padHour(timeString: String): String {
    val parts = timeString.split(":")
    // Only the first part is padded: "9:05:00 AM" becomes "09:05:00 AM".
    val padded = arrayListOf(if (parts.first().length == 1) "0" + parts.first() else parts.first())
    padded.addAll(parts.takeLast(parts.size - 1))
    return padded.joinToString(":")
}

fun parseTime(timeString: String): LocalTime {
    if (timeString.isBlank()) return LocalTime.now()

    // The hh field needs two digits, hence padHour; Locale.US fixes the AM/PM text.
    val formatter = DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.US)
    return LocalTime.parse(padHour(timeString), formatter)
}

fun getTimePattern(context: Context): String {
    val is24HourFormat = DateFormat.is24HourFormat(context)
    val hourFormat = if (is24HourFormat) "HH" else "hh"
    // 12-hour output appends the AM/PM marker, e.g. "hh:mma" renders 09:05PM.
    val minuteFormat = if (is24HourFormat) "mm" else "mma"
    return hourFormat + ":" + minuteFormat
}

fun getHourPattern(context: Context): String {
    val is24HourFormat = DateFormat.is24HourFormat(context)
    val hourPattern = when {
        is24HourFormat -> "HH"
        else -> "hh"
    }
    return hourPattern
}

fun nowInSeconds(): Long = TimeUnit.MILLISECONDS
    .toSeconds(Instant.now().toEpochMilli())

fun getWeekDates(): ArrayList<LocalDate> {
    val locale = Locale.getDefault()
    val today = LocalDate.now()

    val firstDayOfWeek = getFirstDayOfWeek(locale)
    val todayDayOfWeek = today.dayOfWeek
    val diff = todayDayOfWeek.value - firstDayOfWeek.value

    // Start of the locale week; e.g. first day Sunday (7), today Wednesday (3): diff -4 moves
    // forward to next Sunday, so stepping back 7 days reaches the previous Sunday.
    var monday = today.minusDays(diff.toLong())
    if (todayDayOfWeek < firstDayOfWeek) {
        monday = monday.minusDays(7L)
    }

    return (0 until 7).mapTo(arrayListOf()) { monday.plusDays(it.toLong()) }
}

fun getFirstDayOfWeek(locale: Locale): DayOfWeek = WeekFields.of(locale).firstDayOfWeek

// Packs a lead byte and one continuation byte of an unfinished UTF-8 sequence, or -1 if invalid.
fun packState(lead: Int, next: Int): Int {
    // Lead must be at most -12 and next a continuation byte (-128 to -65 signed); the lead stays
    // in the low byte.
    if (lead <= -12 && next <= -65) {
        return lead xor (next shl 8)
    }
    return -1
}

// State of an unfinished UTF-8 sequence whose lead byte is at index - 1.
fun trailingState(bytes: ByteArray, index: Int, end: Int): Int {
    val lead = bytes[index - 1].toInt()
    // Callers pass at most two bytes after the lead; any more is an assertion failure.
    val remaining = end - index
    if (remaining != 0) {
        if (remaining != 1) {
            if (remaining != 2) {
                throw AssertionError()
            }
            val second = bytes[index].toInt()
            val third = bytes[index + 1].toInt()
            if (lead <= -12 && second <= -65 && third <= -65) {
                return (third shl 16) xor ((second shl 8) xor lead)
            }
            return -1
        }
        return packState(lead, bytes[index].toInt())
    }
    if (lead > -12) {
        return -1
    }
    return lead
}

// Returns 0 for well-formed UTF-8, -1 for malformed bytes, or the state of a sequence cut off at the end.
fun utf8State(bytes: ByteArray, start: Int, end: Int): Int {
    // E.g. bytes -30, -126 with end 2: a three-byte lead with one byte left, so the result is
    // trailingState(bytes, 1, 2), which is packState(-30, -126).
    var index = start
    while (index < end && bytes[index] >= 0) {
        index++
    }
    if (index >= end) {
        return 0
    }
    while (index < end) {
        val next = index + 1
        val lead = bytes[index].toInt()
        if (lead < 0) {
            // Two-byte leads and stray continuation bytes; if nothing follows, the lead is
            // returned as the state.
            if (lead < -32) {
                if (next >= end) {
                    return lead
                }
                // Valid two-byte leads; if the second byte fails, control reaches the -1 return.
                if (lead >= -62) {
                    index += 2
                    if (bytes[next] <= -65) {
                        continue
                    }
                }
            } else if (lead < -16) {
                if (next >= end - 1) {
                    return trailingState(bytes, next, end)
                }
                val third = index + 2
                val second = bytes[next].toInt()
                // A continuation byte is required; lead -32 needs a second byte of at least -96
                // and lead -19 one below -96, rejecting overlong and surrogate forms.
                if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                    index += 3
                    if (bytes[third] <= -65) {
                        continue
                    }
                }
            } else {
                if (next >= end - 2) {
                    return trailingState(bytes, next, end)
                }
                val third = index + 2
                var second = bytes[next].toInt()
                if (second <= -65) {
                    second += 112
                    // Combined range check on the lead and second byte; a nonzero result falls
                    // through to -1.
                    if ((second + (lead shl 28)) shr 30 == 0) {
                        val fourth = index + 3
                        if (bytes[third] <= -65) {
                            index += 4
                            if (bytes[fourth] <= -65) {
                                continue
                            }
                        }
                    }
                }
            }
            return -1
        }
        index = next
    }
    return 0
}
