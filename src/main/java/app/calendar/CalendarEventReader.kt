/*
 * Reads events from the Android calendar provider through the content resolver. queryEvents
 * expands the Instances table over a time range and keeps the instances that overlap it. It sorts
 * them by start and maps each row to a CalendarEvent with a resolved color. getEventColor looks up
 * one event's color by id in the Events table. Both prefer the event's own color over its
 * calendar's, fall back to null, and share no state.
 */
package app.calendar

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract

object CalendarEventReader {

    /**
     * Returns the color for the given event id. It returns null when there is no matching row,
     * when both color columns are null, or when the query throws, in which case the exception is
     * printed and swallowed.
     */
    fun getEventColor(
        context: Context,
        eventId: Long
    ): Int? {
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.CALENDAR_COLOR, // alternativa
            CalendarContract.Events.EVENT_COLOR,    // colore evento se presente
            CalendarContract.Events.CALENDAR_ID
        )

        var cursor: Cursor? = null
        try {
            cursor =
                context.contentResolver.query(
                    CalendarContract.Events.CONTENT_URI,
                    projection,
                    "${CalendarContract.Events._ID} = ?",
                    arrayOf(eventId.toString()),
                    null
                )

            if (cursor != null && cursor.moveToFirst()) {
                val colorEvIdx =
                    cursor.getColumnIndex(CalendarContract.Events.EVENT_COLOR)
                val cColorIdx =
                    cursor.getColumnIndex(CalendarContract.Events.CALENDAR_COLOR)

                // The event color wins when its column exists and is non-null, otherwise the
                // calendar color is used. The finally block still closes the cursor after this
                // return.
                return when {
                    colorEvIdx != -1 && !cursor.isNull(colorEvIdx) ->
                        cursor.getInt(colorEvIdx)

                    cColorIdx != -1 && !cursor.isNull(cColorIdx) ->
                        cursor.getInt(cColorIdx)

                    else ->
                        null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        return null
    }

    /**
     * Interroga il CalendarProvider per ottenere tutti gli eventi che cadono nel range fornito.
     */
    fun queryEvents(
        context: Context,
        rangeStartMs: Long,
        rangeEndMs: Long
    ): List<CalendarEvent> {
        val events = mutableListOf<CalendarEvent>()

        // Without READ_CALENDAR granted, the provider is not queried and an empty list comes back.
        if (context.checkSelfPermission(Manifest.permission.READ_CALENDAR)
            != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            return events
        }

        // Appending start and end as path segments makes the provider expand recurring events into
        // individual instances within that window.
        val builder =
            CalendarContract.Instances.CONTENT_URI.buildUpon()
                .appendPath(rangeStartMs.toString())
                .appendPath(rangeEndMs.toString())

        val projection = arrayOf(
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.EVENT_COLOR,
            CalendarContract.Instances.CALENDAR_COLOR
        )

        // Intervallo aperto: begin < rangeEnd AND end > rangeStart
        val selection =
            "(${CalendarContract.Instances.BEGIN} < ? AND ${CalendarContract.Instances.END} > ?)"

        // Arguments bind in placeholder order: the range end goes to BEGIN and the range start
        // goes to END. With a range of 1000 to 2000, an instance from 500 to 1000 is dropped and
        // one from 1500 to 2500 is kept.
        val selectionArgs =
            arrayOf(
                rangeEndMs.toString(),
                rangeStartMs.toString()
            )

        // use closes the cursor even if mapping throws, and a null cursor leaves the list empty.
        context.contentResolver.query(
            builder.build(),
            projection,
            selection,
            selectionArgs,
            "${CalendarContract.Instances.BEGIN} ASC"
        )?.use { cursor ->
            val idIdx = cursor.getColumnIndex(CalendarContract.Instances.EVENT_ID)
            val titleIdx = cursor.getColumnIndex(CalendarContract.Instances.TITLE)
            val startIdx = cursor.getColumnIndex(CalendarContract.Instances.BEGIN)
            val endIdx = cursor.getColumnIndex(CalendarContract.Instances.END)
            val allDayIdx = cursor.getColumnIndex(CalendarContract.Instances.ALL_DAY)
            val colorEvIdx = cursor.getColumnIndex(CalendarContract.Instances.EVENT_COLOR)
            val cColorIdx = cursor.getColumnIndex(CalendarContract.Instances.CALENDAR_COLOR)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIdx)
                val title = cursor.getString(titleIdx) ?: "No Title"
                val start = cursor.getLong(startIdx)
                val end = cursor.getLong(endIdx)
                val allDay = cursor.getInt(allDayIdx) == 1

                val colorEv =
                    cursor.getInt(colorEvIdx)
                val colorC = cursor.getInt(cColorIdx)

                // Colore dell'evento, altrimenti quello del calendario
                val finalColor = when {
                    // Zero counts as unset, so the event color falls back to the calendar color
                    // and then to null.
                    colorEv != 0 -> colorEv
                    colorC != 0 -> colorC
                    else -> null
                }

                events.add(
                    CalendarEvent(
                        id = id,
                        title = title,
                        startTime = start,
                        endTime = end,
                        isAllDay = allDay,
                        isFirstOfTheDay = false
                    ).apply {
                        // Color is assigned after construction because it is not a constructor
                        // parameter.
                        color = finalColor
                    }
                )
            }
        }

        // distinct keeps first occurrences in start order. Because color is outside data-class
        // equality, rows that differ only in color collapse into one.
        return events.distinct()
    }
}
