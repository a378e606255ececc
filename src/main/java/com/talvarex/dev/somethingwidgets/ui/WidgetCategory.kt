/*
 * Defines the fixed set of widget categories, where each singleton pairs an icon resource with a
 * title resource. A category stores no widget list of its own. Its widgets are found on each
 * access by scanning the Widget enum's entries for those whose category equals that object, so
 * membership is set on the Widget side. hasNewWidgets builds on that derived list.
 */
package com.talvarex.dev.somethingwidgets.ui

import androidx.annotation.Keep
import app.ui.main.DrawableResources
import app.ui.main.StringResIds

@Keep
sealed class WidgetCategory(
    val iconResId: Int,
    val titleResId: Int,
) {

    /**
     * This list is recomputed on every read and keeps Widget's declaration order. It is empty for
     * any category that no widget names.
     */
    val widgets: List<Widget> get() = Widget.entries.filter { it.category == this }.map { it }

    /**
     * Returns false for a category with no widgets, and each call scans all Widget entries again.
     */
    fun hasNewWidgets(): Boolean = widgets.any(Widget::isNew)

    /**
     * As a data object, each category is a single instance whose toString is its plain name, such
     * as "Astronomy".
     */
    data object Astronomy : WidgetCategory(
        iconResId = DrawableResources.ic_astronomy_pixels,
        titleResId = StringResIds.astronomy,
    )

    data object Battery : WidgetCategory(
        iconResId = DrawableResources.ic_battery_pixels,
        titleResId = StringResIds.battery,
    )

    data object Calendar : WidgetCategory(
        iconResId = DrawableResources.ic_calendar_pixels,
        titleResId = StringResIds.calendar,
    )

    data object Camera : WidgetCategory(
        iconResId = DrawableResources.ic_camera_pixels,
        titleResId = StringResIds.camera,
    )

    data object Clock : WidgetCategory(
        iconResId = DrawableResources.ic_clock_pixels,
        titleResId = StringResIds.clock,
    )

    data object Compass : WidgetCategory(
        iconResId = DrawableResources.ic_compass_pixels,
        titleResId = StringResIds.compass,
    )

    data object Contacts : WidgetCategory(
        iconResId = DrawableResources.ic_contacts,
        titleResId = StringResIds.contacts,
    )

    data object Controls : WidgetCategory(
        iconResId = DrawableResources.ic_controls_pixels,
        titleResId = StringResIds.controls,
    )

    data object Counters : WidgetCategory(
        iconResId = DrawableResources.ic_bell_pixels,
        titleResId = StringResIds.counters,
    )

    data object Folder : WidgetCategory(
        iconResId = DrawableResources.ic_folder_pixels,
        titleResId = StringResIds.folder,
    )

    data object Media : WidgetCategory(
        iconResId = DrawableResources.ic_music_pixels,
        titleResId = StringResIds.media,
    )

    /**
     * Its widgets list holds only widgets whose category is this object; it is not filled from
     * their isNew flags.
     */
    data object NewWidgets : WidgetCategory(
        iconResId = DrawableResources.ic_new,
        titleResId = StringResIds.new_widgets,
    )

    data object Photos : WidgetCategory(
        iconResId = DrawableResources.ic_photos_pixels,
        titleResId = StringResIds.photos,
    )

    data object Screentime : WidgetCategory(
        iconResId = DrawableResources.ic_screentime_pixels,
        titleResId = StringResIds.screentime,
    )

    data object Search : WidgetCategory(
        iconResId = DrawableResources.ic_cmd_pixels,
        titleResId = StringResIds.search,
    )

    data object Social : WidgetCategory(
        iconResId = DrawableResources.ic_social,
        titleResId = StringResIds.social,
    )

    data object Weather : WidgetCategory(
        iconResId = DrawableResources.clear_day,
        titleResId = StringResIds.weather,
    )

    /**
     * The empty companion object lets extension functions be declared on WidgetCategory.Companion
     * elsewhere.
     */
    companion object
}
