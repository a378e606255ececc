/*
 * Keeps each photo widget's settings in one private SharedPreferences file, with every key
 * prefixed by the widget id. Getters fall back to defaults when nothing is stored: the PHOTOS
 * source, no folders, mode off, square ratio, the rounded-square shape and index 0. Setters write
 * through the edit extension, which applies rather than commits. The cycle mode is the only value
 * with its own text encoding: saveMode writes it and getMode parses it. Folder photos are listed
 * through sourceManager, which PhotoWidgetStorage also exposes.
 */
package photowidget.storage

import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import app.photos.PhotoSourceManager
import app.photos.model.AspectRatio
import app.photos.model.ConfigMode
import app.photos.model.CycleInterval
import app.photos.model.PhotoFolder
import app.photos.model.TimeOfDay
import java.util.concurrent.TimeUnit

/**
 * Each photo widget's selection and settings: its source, its folders, when it moves on, its shape
 * and aspect ratio and the photo it shows.
 */
class PhotoWidgetMediaStore(
    context: Context,
    val sourceManager: PhotoSourceManager,
) {
    private val preferences = context.getSharedPreferences("photo_widget_selection", Context.MODE_PRIVATE)

    /**
     * Keys have the form "<id>.<name>"; for example, widget 42's shape is stored under "42.shape".
     */
    private fun key(appWidgetId: Int, name: String) = "$appWidgetId.$name"

    /**
     * valueOf throws IllegalArgumentException if the stored text is not a PhotoFolder name; the !!
     * relies on the non-null default.
     */
    fun getSource(appWidgetId: Int): PhotoFolder =
        PhotoFolder.valueOf(preferences.getString(key(appWidgetId, "source"), PhotoFolder.PHOTOS.name)!!)

    fun saveSource(appWidgetId: Int, source: PhotoFolder) =
        preferences.edit { putString(key(appWidgetId, "source"), source.name) }

    /**
     * The folder uris are stored as a string set, so their order is not kept.
     */
    fun getDirs(appWidgetId: Int): Set<Uri> =
        preferences.getStringSet(key(appWidgetId, "dirs"), emptySet())!!.map(Uri::parse).toSet()

    fun saveDirs(appWidgetId: Int, dirs: Set<Uri>) =
        preferences.edit { putStringSet(key(appWidgetId, "dirs"), dirs.map(Uri::toString).toSet()) }

    /**
     * The photos of the widget's folders, folder by folder.
     */
    fun loadDirPhotos(appWidgetId: Int): List<Uri> = getDirs(appWidgetId).flatMap(sourceManager::listPhotos)

    /**
     * Stored as "off", "interval:<millis>" or "times:<hh:mm>,<hh:mm>...".
     */
    fun getMode(appWidgetId: Int): ConfigMode {
        // A missing value reads as "off", and so does any text that matches neither prefix below.
        val value = preferences.getString(key(appWidgetId, "mode"), "off")!!
        return when {
            // For example, "interval:3600000" becomes a CycleInterval of 3600000 MILLISECONDS; a
            // non-numeric tail throws NumberFormatException.
            value.startsWith("interval:") ->
                ConfigMode.Interval(CycleInterval(value.removePrefix("interval:").toLong(), TimeUnit.MILLISECONDS))
            // For example, "times:7:30,19:5" gives TimeOfDay(7, 30) and TimeOfDay(19, 5). An entry
            // with fewer than two numbers, or with text that is not a number, throws.
            value.startsWith("times:") -> ConfigMode.Times(
                value.removePrefix("times:").split(",").map { time ->
                    val (hour, minute) = time.split(":").map(String::toInt)
                    TimeOfDay(hour, minute)
                }
            )
            else -> ConfigMode.Off
        }
    }

    fun saveMode(appWidgetId: Int, mode: ConfigMode) {
        // An interval is normalised to milliseconds whatever its unit, so 2 minutes is stored as
        // "interval:120000" and read back in MILLISECONDS. Times are written unpadded, so 7:05 is
        // stored as "7:5", which getMode's toInt still reads.
        val value = when (mode) {
            is ConfigMode.Off -> "off"
            is ConfigMode.Interval -> "interval:${mode.interval.unit.toMillis(mode.interval.duration)}"
            is ConfigMode.Times -> "times:" + mode.times.joinToString(",") { "${it.hour}:${it.minute}" }
        }
        // Through apply, the new value is visible at once in this preferences instance and reaches
        // disk asynchronously.
        preferences.edit { putString(key(appWidgetId, "mode"), value) }
    }

    /**
     * The same valueOf rule as getSource applies, with SQUARE as the default.
     */
    fun getAspectRatio(appWidgetId: Int): AspectRatio =
        AspectRatio.valueOf(preferences.getString(key(appWidgetId, "aspectRatio"), AspectRatio.SQUARE.name)!!)

    fun saveAspectRatio(appWidgetId: Int, aspectRatio: AspectRatio) =
        preferences.edit { putString(key(appWidgetId, "aspectRatio"), aspectRatio.name) }

    /**
     * The shape is free text, not checked here.
     */
    fun getShape(appWidgetId: Int): String =
        preferences.getString(key(appWidgetId, "shape"), "rounded-square")!!

    fun saveShape(appWidgetId: Int, shape: String) =
        preferences.edit { putString(key(appWidgetId, "shape"), shape) }

    /**
     * The index of the photo shown; it is not checked against the photo count here.
     */
    fun getIndex(appWidgetId: Int): Int = preferences.getInt(key(appWidgetId, "index"), 0)

    fun saveIndex(appWidgetId: Int, index: Int) =
        preferences.edit { putInt(key(appWidgetId, "index"), index) }
}
