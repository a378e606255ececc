/*
 * Lists each offered widget as an enum entry holding its category, the relative class names of its
 * receiver and config activity, a raw preview image, name and description strings, a size and new
 * and premium flags. The class getters prefix the shared widgets package and resolve by reflection
 * on every read, turning a missing class into null instead of failing. The preview getter wraps
 * the image in a full-size composable, and isNew and isPremium expose the private flags.
 * Declaration order fixes each entry's ordinal and its place in entries.
 */
package com.talvarex.dev.somethingwidgets.ui

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.talvarex.dev.somethingwidgets.R

/**
 * The widget catalogue: one entry per widget, with the receiver that pins it, the activity that
 * configures it after pinning, its picker preview (the provider's preview image), texts, size in
 * cells, category and flags. Receiver and config activity are named by class and loaded when asked
 * for; a class that is not part of the build reads as null.
 */
enum class Widget(
    val category: WidgetCategory,
    private val receiverName: String?,
    private val configActivityName: String,
    private val previewResId: Int,
    val nameResId: Int?,
    val descriptionResId: Int?,
    val size: String,
    private val new: Boolean = false,
    private val premium: Boolean = false,
    val configExtras: Bundle? = null,
) {
    /**
     * Positional order is category, receiver name, config activity name, preview, name,
     * description and size; the flags and configExtras keep their defaults unless named, and no
     * entry here sets configExtras.
     */
    BATTERY_CIRCLE_PROGRESS(WidgetCategory.Battery, "battery.circleprogress.BatteryCircleProgressReceiver", BASE, R.raw.widget_preview_battery_circle_progress, R.string.battery, R.string.battery_description, "2x2"),
    /**
     * All seven battery entries share the same name and description strings; only receiver,
     * preview and size tell them apart.
     */
    BATTERY_DEVICE(WidgetCategory.Battery, "battery.device.BatteryDeviceReceiver", BASE, R.raw.widget_preview_battery_device, R.string.battery, R.string.battery_description, "2x2"),
    /**
     * The receiver class name does not follow the entry name, and reflection needs the string
     * exactly as the class is named.
     */
    BATTERY_GLOW_PROGRESS(WidgetCategory.Battery, "battery.glow.TormeNixProgressReceiver", BASE, R.raw.widget_preview_battery_glow_progress, R.string.battery, R.string.battery_description, "4x2"),
    BATTERY_SMALL_PROGRESSBAR(WidgetCategory.Battery, "battery.smallprogressbar.BatterySmallProgressbarReceiver", BASE, R.raw.widget_preview_battery_small_progressbar, R.string.battery, R.string.battery_description, "3x1"),
    BATTERY_TEXT_ARC(WidgetCategory.Battery, "battery.textarc.BatteryTextArcReceiver", BASE, R.raw.widget_preview_battery_text_arc, R.string.battery, R.string.battery_description, "4x2"),
    BATTERY_VERTICAL_DOTS(WidgetCategory.Battery, "battery.verticaldots.BatteryVerticalDotsReceiver", BASE, R.raw.widget_preview_battery_vertical_dots, R.string.battery, R.string.battery_description, "2x2"),
    BATTERY_WITH_DEVICE_ICON(WidgetCategory.Battery, "battery.withdeviceicon.BatteryWithDeviceIconReceiver", BASE, R.raw.widget_preview_battery_with_device_icon, R.string.battery, R.string.battery_description, "2x2"),

    /**
     * The two premium calendar entries take CALENDAR_PREMIUM as config activity, while every free
     * calendar entry uses BASE.
     */
    CALENDAR_DAYS_EVENTS(WidgetCategory.Calendar, "calendar.big.days_events.CalendarDaysEventsReceiver", CALENDAR_PREMIUM, R.raw.widget_preview_calendar_big_days_events, R.string.calendar, R.string.calendar_description, "4x2", premium = true),
    CALENDAR_WEEK_DATES(WidgetCategory.Calendar, "calendar.big.weekdates.CalendarWeekDatesReceiver", BASE, R.raw.widget_preview_calendar_week_dates, R.string.calendar, R.string.calendar_description, "4x2"),
    CALENDAR_COUNTDOWN(WidgetCategory.Calendar, "calendar.small.countdown.CalendarCountdownReceiver", BASE, R.raw.widget_preview_calendar_countdown, R.string.calendar, R.string.calendar_description, "2x2"),
    CALENDAR_SMALL_DAY(WidgetCategory.Calendar, "calendar.small.day.CalendarSmallDayReceiver", BASE, R.raw.widget_preview_calendar_small_day, R.string.calendar, R.string.calendar_description, "2x2"),
    CALENDAR_SMALL_DAYS(WidgetCategory.Calendar, "calendar.small.days.CalendarSmallDaysReceiver", BASE, R.raw.widget_preview_calendar_small_days, R.string.calendar, R.string.calendar_description, "2x2"),
    CALENDAR_SMALL_EVENTS_LIST(WidgetCategory.Calendar, "calendar.small.eventslist.CalendarSmallEventsListReceiver", CALENDAR_PREMIUM, R.raw.widget_preview_calendar_small_events_list, R.string.calendar, R.string.calendar_description, "2x2", premium = true),
    CALENDAR_SMALL_FLIPPING(WidgetCategory.Calendar, "calendar.small.flipping.CalendarSmallFlippingReceiver", BASE, R.raw.widget_preview_calendar_flipping_page, R.string.calendar, R.string.calendar_description, "2x2"),
    CALENDAR_SMALL_JUST_DAY(WidgetCategory.Calendar, "calendar.small.justday.CalendarSmallJustDayReceiver", BASE, R.raw.widget_preview_calendar_small_just_day, R.string.calendar, R.string.calendar_description, "2x2"),
    CALENDAR_SMALL_ROLLING(WidgetCategory.Calendar, "calendar.small.rolling.CalendarSmallRollingReceiver", BASE, R.raw.widget_preview_calendar_rolling, R.string.calendar, R.string.calendar_description, "2x2"),

    /**
     * Names its own config activity in full instead of a shared constant; the string is still
     * relative to the widgets package.
     */
    CAMERA_LAUNCHER(WidgetCategory.Camera, "camera.CameraLauncherReceiver", "camera.CameraLauncherConfigActivity", R.raw.widget_preview_camera_launcher, R.string.camera, R.string.camera_description, "2x2"),

    /**
     * Petals and round share IxreNorRoundConfigActivity while every other clock uses CLOCK; petals
     * is the only clock flagged new.
     */
    CLOCK_ANALOG_PETALS(WidgetCategory.Clock, "clock.analog.petals.IxreNorPetalsReceiver", "clock.analog.IxreNorRoundConfigActivity", R.raw.widget_preview_clock_analog_petals, R.string.analog_clock, R.string.clock_description, "2x2", new = true),
    CLOCK_ANALOG_ROUND(WidgetCategory.Clock, "clock.analog.round.IxreNorRoundReceiver", "clock.analog.IxreNorRoundConfigActivity", R.raw.widget_preview_clock_analog_round, R.string.analog_clock, R.string.clock_description, "2x2"),
    CLOCK_ANALOG_SQUARE(WidgetCategory.Clock, "clock.analog.square.IxreNorSquareReceiver", CLOCK, R.raw.widget_preview_clock_analog_square, R.string.analog_clock, R.string.clock_description, "2x2"),
    CLOCK_DIGITAL_BASIC(WidgetCategory.Clock, "clock.digital.basic.ClockDigitalBasicReceiver", CLOCK, R.raw.widget_preview_clock_digital_basic, R.string.digital_clock, R.string.clock_description, "2x2"),
    CLOCK_DIGITAL_BIG(WidgetCategory.Clock, "clock.digital.big.CalbeRiaReceiver", CLOCK, R.raw.widget_preview_clock_digital_big, R.string.digital_clock, R.string.clock_description, "4x2"),
    CLOCK_DIGITAL_LOCKSCREEN_BOLD(WidgetCategory.Clock, "clock.digital.lockscreen.fourdotzero.bold.ClockDigitalLockscreenBoldReceiver", CLOCK, R.raw.widget_preview_clock_digital_lockscreen_bold, R.string.digital_clock, R.string.clock_description, "4x2"),
    CLOCK_DIGITAL_LOCKSCREEN_LIGHT(WidgetCategory.Clock, "clock.digital.lockscreen.fourdotzero.light.ClockDigitalLockscreenLightReceiver", CLOCK, R.raw.widget_preview_clock_digital_lockscreen_light, R.string.digital_clock, R.string.clock_description, "4x2"),
    CLOCK_DIGITAL_TWO_ROWS(WidgetCategory.Clock, "clock.digital.tworows.ClockDigitalTwoRowsReceiver", CLOCK, R.raw.widget_preview_clock_digital_two_rows, R.string.digital_clock, R.string.clock_description, "2x2"),
    CLOCK_DIGITAL_VERTICAL(WidgetCategory.Clock, "clock.digital.vertical.ClockDigitalVerticalReceiver", CLOCK, R.raw.widget_preview_clock_digital_vertical, R.string.digital_clock, R.string.clock_description, "2x2"),

    /**
     * Of the two compass entries only basic is premium, with its own config activity; minimal uses
     * BASE.
     */
    COMPASS_BASIC(WidgetCategory.Compass, "compass.basic.CompassBasicReceiver", "compass.CompassBasePremiumConfigActivity", R.raw.widget_preview_compass_basic, R.string.compass, R.string.compass_description, "2x2", premium = true),
    COMPASS_MINIMAL(WidgetCategory.Compass, "compass.minimal.CompassMinimalReceiver", BASE, R.raw.widget_preview_compass_minimal, R.string.compass, R.string.compass_description, "2x2"),

    CONTACTS_TWO_ACTIONS_GRID(WidgetCategory.Contacts, "contacts.twoactions.grid.ContactsTwoActionsGridReceiver", CONTACTS, R.raw.widget_preview_contacts_two_actions_grid, R.string.contacts, R.string.contacts_description, "2x2"),
    CONTACTS_TWO_ACTIONS_SQUARE(WidgetCategory.Contacts, "contacts.twoactions.square.ContactsTwoActionsSquareReceiver", CONTACTS, R.raw.widget_preview_contacts_two_actions_square, R.string.contacts, R.string.contacts_description, "2x2"),

    /**
     * All four control entries are premium; single has its own config activity and the other three
     * share CONTROLS.
     */
    CONTROL_CENTER_GRID(WidgetCategory.Controls, "controls.grid.ControlCenterGridReceiver", CONTROLS, R.raw.widget_preview_control_center_grid, R.string.controls, R.string.controls_description, "2x2", premium = true),
    CONTROL_CENTER_SINGLE(WidgetCategory.Controls, "controls.single.ControlCenterSingleReceiver", "controls.SingleControlCenterConfigActivity", R.raw.widget_preview_controls_single, R.string.controls, R.string.controls_description, "2x2", premium = true),
    /**
     * Horizontal is 3x1 and vertical 1x3, consistent with size being written as columns by rows.
     */
    CONTROL_CENTER_SLIDER_HORIZONTAL(WidgetCategory.Controls, "controls.slider.horizontal.ControlCenterSliderHorizontalReceiver", CONTROLS, R.raw.widget_preview_controls_slider_horizontal, R.string.controls, R.string.controls_description, "3x1", premium = true),
    CONTROL_CENTER_SLIDER_VERTICAL(WidgetCategory.Controls, "controls.slider.vertical.ControlCenterSliderVerticalReceiver", CONTROLS, R.raw.widget_preview_controls_slider_vertical, R.string.controls, R.string.controls_description, "1x3", premium = true),

    /**
     * Both counters share COUNTER and are free.
     */
    COUNTER_SIMPLE(WidgetCategory.Counters, "counter.simple.CounterSimpleReceiver", COUNTER, R.raw.widget_preview_counter_simple, R.string.counter, R.string.counters_description, "2x2"),
    COUNTER_TEXT(WidgetCategory.Counters, "counter.text.CounterTextReceiver", COUNTER, R.raw.widget_preview_counter_text, R.string.counter, R.string.counters_description, "2x2"),

    /**
     * The two folder entries share FOLDER and the widget_apps_folder name.
     */
    APPS_FOLDER(WidgetCategory.Folder, "folder.AppsFolderReceiver", FOLDER, R.raw.widget_preview_folder, R.string.widget_apps_folder, R.string.folder_description, "2x2"),
    CIRCLE_FOLDER(WidgetCategory.Folder, "folder.circle.CircleFolderReceiver", FOLDER, R.raw.widget_preview_circle_folder, R.string.widget_apps_folder, R.string.folder_description, "2x2"),
    /**
     * The only 1x1 entry; it has its own config activity and takes select_app as its name string.
     */
    SINGLE_APP_TEXT(WidgetCategory.Folder, "folder.single.text.SingleAppTextReceiver", "folder.single.text.SingleAppTextConfigActivity", R.raw.widget_preview_single_app_text, R.string.select_app, R.string.folder_description, "1x1"),

    /**
     * All four media entries are premium and share MEDIA.
     */
    CIRCLE_MEDIA(WidgetCategory.Media, "media.circle.CircleMediaReceiver", MEDIA, R.raw.widget_preview_circle_media, R.string.media, R.string.media_description, "2x2", premium = true),
    SMALL_MEDIA(WidgetCategory.Media, "media.small.SmallMediaReceiver", MEDIA, R.raw.widget_preview_small_media, R.string.media, R.string.media_description, "2x2", premium = true),
    WIDE_FADED_ART_MEDIA(WidgetCategory.Media, "media.wide.fadedart.WideFadedArtMediaReceiver", MEDIA, R.raw.widget_preview_wide_faded_art_media, R.string.media, R.string.media_description, "4x2", premium = true),
    WIDE_MINIMAL_ART_MEDIA(WidgetCategory.Media, "media.wide.minimal_art.WideMinimalArtMediaReceiver", MEDIA, R.raw.widget_preview_media_minimal_art, R.string.media, R.string.media_description, "4x2", premium = true),

    /**
     * Moon phase and sunrise are both flagged new; only sunrise has its own config activity.
     */
    MOON_PHASE(WidgetCategory.Astronomy, "moon.MoonPhaseReceiver", BASE, R.raw.widget_preview_moon_phase, R.string.moon_phase, R.string.moon_phase_description, "2x2", new = true),
    SUNRISE_BIG_ICON(WidgetCategory.Astronomy, "sunrise.bigicon.SunriseBigIconReceiver", "sunrise.SunriseConfigActivity", R.raw.widget_preview_sunrise_big_icon, R.string.sunrise_sunset, R.string.sunrise_sunset_description, "2x2", new = true),

    /**
     * Names its own config activity; like camera, it is the only entry in its category.
     */
    PHOTOS(WidgetCategory.Photos, "photos.PhotosWidgetReceiver", "photos.PhotosWidgetConfigActivity", R.raw.widget_preview_photos, R.string.photo, R.string.photos_description, "2x2"),

    /**
     * Face and progressbar are premium and use the premium screen-time config activity, while text
     * is free with its own; face is both new and premium.
     */
    SCREENTIME_FACE(WidgetCategory.Screentime, "screentime.face.ScreentimeFaceReceiver", "screentime.ScreentimePremiumConfigActivity", R.raw.widget_preview_screentime_face, R.string.screentime, R.string.screentime_description, "2x2", new = true, premium = true),
    SCREENTIME_PROGRESSBAR(WidgetCategory.Screentime, "screentime.progressbar.ScreentimeProgressbarReceiver", "screentime.ScreentimePremiumConfigActivity", R.raw.widget_preview_screentime_progressbar, R.string.screentime, R.string.screentime_description, "4x1", premium = true),
    SCREENTIME_TEXT(WidgetCategory.Screentime, "screentime.text.ScreentimeTextReceiver", "screentime.ScreentimeConfigActivity", R.raw.widget_preview_screentime_text, R.string.screentime, R.string.screentime_description, "2x2"),

    /**
     * Both search entries are free and use BASE.
     */
    SEARCH_BAR_DATE(WidgetCategory.Search, "search.searchbardate.SearchBarDateReceiver", BASE, R.raw.widget_preview_search_bar_date, R.string.search, R.string.search_description, "4x1"),
    SEARCH_IOS(WidgetCategory.Search, "search.ios.SearchIosReceiver", BASE, R.raw.widget_preview_search_ios, R.string.search, R.string.search_description, "2x2"),

    /**
     * The two social entries differ only in receiver, preview and description, each keyed to its
     * app.
     */
    SOCIAL_SMALL_TEXT_TELEGRAM(WidgetCategory.Social, "social.small.text.telegram.SocialSmallTextTelegramReceiver", SOCIAL, R.raw.widget_preview_social_small_text_telegram, R.string.social, R.string.social_description_telegram, "2x2", premium = true),
    SOCIAL_SMALL_TEXT_WHATSAPP(WidgetCategory.Social, "social.small.text.whatsapp.SocialSmallTextWhatsappReceiver", SOCIAL, R.raw.widget_preview_social_small_text_whatsapp, R.string.social, R.string.social_description_whatsapp, "2x2", premium = true),

    /**
     * Every weather entry shares WEATHER and is free; the name string groups them as combo, now,
     * forecast, circle or square, and the description as combined or now.
     */
    WEATHER_BIG_BLOCKS(WidgetCategory.Weather, "weather.big.blocks.GarvaRexReceiver", WEATHER, R.raw.widget_preview_weather_big_blocks, R.string.weather_combo, R.string.weather_combined_description, "4x2"),
    WEATHER_BIG_CURRENT(WidgetCategory.Weather, "weather.big.current.WeatherBigCurrentReceiver", WEATHER, R.raw.widget_preview_weather_big_current, R.string.weather_now, R.string.weather_now_description, "4x2"),
    WEATHER_DIAGONAL_CURRENT(WidgetCategory.Weather, "weather.big.current_diagonal.WeatherDiagonalCurrentReceiver", WEATHER, R.raw.widget_preview_weather_diagonal_current, R.string.weather_now, R.string.weather_now_description, "2x2"),
    WEATHER_BIG_DAILY(WidgetCategory.Weather, "weather.big.daily.WeatherDailyReceiver", WEATHER, R.raw.widget_preview_weather_big_forecast, R.string.weather_forecast, R.string.weather_combined_description, "4x2"),
    WEATHER_BIG_TODAY(WidgetCategory.Weather, "weather.big.today.WeatherBigTodayReceiver", WEATHER, R.raw.widget_preview_weather_big_today, R.string.weather_combo, R.string.weather_combined_description, "4x2"),
    WEATHER_CURRENT_WORDS(WidgetCategory.Weather, "weather.big.words.WeatherCurrentWordsReceiver", WEATHER, R.raw.widget_preview_weather_current_words, R.string.weather_now, R.string.weather_now_description, "4x2"),
    WEATHER_SMALL_CIRCLE_TEMPERATURE(WidgetCategory.Weather, "weather.small.circle_temperature.GaldaRixTemperatureReceiver", WEATHER, R.raw.widget_preview_weather_small_circle_temperature, R.string.weather_circle, R.string.weather_now_description, "2x2"),
    /**
     * The four square-named small weather entries differ only in receiver and preview.
     */
    WEATHER_SMALL_CONDITION(WidgetCategory.Weather, "weather.small.condition.WeatherSmallConditionReceiver", WEATHER, R.raw.widget_preview_weather_small_condition, R.string.weather_square, R.string.weather_now_description, "2x2"),
    WEATHER_SMALL_ICON(WidgetCategory.Weather, "weather.small.icon.WeatherSmallIconReceiver", WEATHER, R.raw.widget_preview_weather_small_icon, R.string.weather_square, R.string.weather_now_description, "2x2"),
    WEATHER_SMALL_QUICK_LOOK(WidgetCategory.Weather, "weather.small.quicklook.WeatherQuickLookReceiver", WEATHER, R.raw.widget_preview_weather_small_quick_look, R.string.weather_square, R.string.weather_now_description, "2x2"),
    /**
     * The semicolon after the last entry is required before the enum's members.
     */
    WEATHER_SMALL_TEMPERATURE(WidgetCategory.Weather, "weather.small.temperature.WeatherSmallTemperatureReceiver", WEATHER, R.raw.widget_preview_weather_small_temperature, R.string.weather_square, R.string.weather_now_description, "2x2");

    /**
     * For example camera.CameraLauncherReceiver resolves to
     * com.talvarex.dev.somethingwidgets.widgets.camera.CameraLauncherReceiver; every entry
     * supplies a receiver name, so null here means the class did not load.
     */
    val receiverClass: Class<*>? get() = receiverName?.let(::load)
    /**
     * Always looks the class up, since every entry names a config activity; several entries share
     * one class through the constants below.
     */
    val configActivityClass: Class<*>? get() = load(configActivityName)

    /**
     * Always returns a lambda, never null, and builds a new one on each read; the null
     * contentDescription leaves the image unannounced by accessibility services.
     */
    val preview: (@Composable () -> Unit)? get() = {
        Image(painter = painterResource(previewResId), contentDescription = null, modifier = Modifier.fillMaxSize())
    }

    /**
     * Four entries set new; every other entry keeps the false default.
     */
    fun isNew(): Boolean = new
    /**
     * Fifteen entries set premium; every other entry keeps the false default.
     */
    fun isPremium(): Boolean = premium
}

/**
 * Config activity names shared by several entries, relative to the package that load prefixes;
 * changing one here moves every entry that uses it. BASE serves the battery, free calendar,
 * minimal compass, moon phase and search entries.
 */
private const val BASE = "base.BaseConfigActivity"
private const val CALENDAR_PREMIUM = "calendar.CalendarPremiumConfigActivity"
/**
 * CLOCK serves every clock entry except analog petals and round.
 */
private const val CLOCK = "clock.base.BaseClockConfigActivity"
private const val CONTACTS = "contacts.BaseContactsConfigActivity"
private const val CONTROLS = "controls.BaseControlCenterConfigActivity"
private const val COUNTER = "counter.CounterConfigActivity"
private const val FOLDER = "folder.AppsFolderConfigActivity"
private const val MEDIA = "media.MediaWidgetsConfigActivity"
private const val SOCIAL = "social.base.BaseSocialConfigActivity"
private const val WEATHER = "weather.WeatherConfigActivity"

/**
 * Class.forName also initialises the class; only ClassNotFoundException becomes null, so any other
 * failure while loading or initialising reaches the caller.
 */
private fun load(name: String): Class<*>? =
    try { Class.forName("com.talvarex.dev.somethingwidgets.widgets.$name") } catch (e: ClassNotFoundException) { null }
