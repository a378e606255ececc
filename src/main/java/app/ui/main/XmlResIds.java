/*
 * Holds int ids for XML resources as public static fields in alphabetical order, with values
 * rising down the list. Most names end in _widget_info. The rest are backup_rules,
 * data_extraction_rules, network_security_config and remote_config_defaults. As in the string id
 * class, no field is final, so any code can reassign one and every later reader sees the change.
 */
package app.ui.main;

/**
 * XML resource ids.
 */
public final class XmlResIds {
    /**
     * Values start at 2132082688, above the 2131886107 to 2131886670 range of the string ids, so
     * no id in this class equals any string id.
     */
    public static int apps_folder_widget_info = 2132082688;
    public static int backup_rules = 2132082689;
    public static int battery_circle_progress_widget_info = 2132082690;
    public static int battery_device_widget_info = 2132082691;
    public static int battery_glow_progress_widget_info = 2132082692;
    public static int battery_small_progressbar_widget_info = 2132082693;
    public static int battery_text_arc_widget_info = 2132082694;
    public static int battery_vertical_dots_widget_info = 2132082695;
    public static int battery_with_device_icon_widget_info = 2132082696;
    public static int calendar_big_days_events_widget_info = 2132082697;
    public static int calendar_big_week_dates_widget_info = 2132082698;
    public static int calendar_countdown_widget_info = 2132082699;
    public static int calendar_small_day_widget_info = 2132082700;
    public static int calendar_small_days_widget_info = 2132082701;
    public static int calendar_small_events_list_widget_info = 2132082702;
    public static int calendar_small_flipping_widget_info = 2132082703;
    public static int calendar_small_just_day_widget_info = 2132082704;
    public static int calendar_small_rolling_widget_info = 2132082705;
    public static int camera_launcher_widget_info = 2132082706;
    public static int circle_folder_widget_info = 2132082707;
    public static int circle_media_widget_info = 2132082708;
    public static int clock_analog_lockscreen_widget_info = 2132082709;
    /**
     * Unlike its neighbours, this name has no _widget part; Java matches fields by exact name, so
     * it must be referenced as written.
     */
    public static int clock_analog_round_petals_info = 2132082710;
    public static int clock_analog_round_widget_info = 2132082711;
    public static int clock_analog_square_widget_info = 2132082712;
    public static int clock_digital_basic_widget_info = 2132082713;
    public static int clock_digital_big_widget_info = 2132082714;
    public static int clock_digital_lockscreen_bold_widget_info = 2132082715;
    public static int clock_digital_lockscreen_light_widget_info = 2132082716;
    public static int clock_digital_two_rows_widget_info = 2132082717;
    /**
     * This field is 2132082718 and the next, compass_basic_widget_info, is 2132082720: the only
     * gap in the list. Before it, each id is 2132082688 plus the field's zero-based position; from
     * compass_basic_widget_info on, it is one more than that.
     */
    public static int clock_digital_vertical_widget_info = 2132082718;
    public static int compass_basic_widget_info = 2132082720;
    public static int compass_minimal_widget_info = 2132082721;
    public static int contacts_two_actions_grid_widget_info = 2132082722;
    public static int contacts_two_actions_square_widget_info = 2132082723;
    public static int control_center_grid_widget_info = 2132082724;
    public static int control_center_single_widget_info = 2132082725;
    public static int control_center_slider_horizontal_widget_info = 2132082726;
    public static int control_center_slider_vertical_widget_info = 2132082727;
    public static int counter_simple_widget_info = 2132082728;
    public static int counter_text_widget_info = 2132082729;
    /**
     * A non-widget entry sorted among the widget info ids by name alone; its id follows
     * counter_text_widget_info by one, 2132082729 to 2132082730.
     */
    public static int data_extraction_rules = 2132082730;
    public static int moon_phase_widget_info = 2132082731;
    public static int network_security_config = 2132082732;
    public static int photos_widget_info = 2132082733;
    public static int remote_config_defaults = 2132082734;
    public static int screentime_face_widget_info = 2132082735;
    public static int screentime_progressbar_widget_info = 2132082736;
    public static int screentime_text_widget_info = 2132082737;
    public static int search_bar_date_widget_info = 2132082738;
    public static int search_ios_widget_info = 2132082739;
    public static int single_app_text_widget_info = 2132082740;
    public static int small_media_widget_info = 2132082741;
    public static int social_small_text_telegram_widget_info = 2132082742;
    public static int social_small_text_whatsapp_widget_info = 2132082743;
    public static int sunrise_big_icon_widget_info = 2132082744;
    public static int weather_big_blocks_widget_info = 2132082745;
    public static int weather_big_current_widget_info = 2132082746;
    public static int weather_big_daily_widget_info = 2132082747;
    public static int weather_big_today_widget_info = 2132082748;
    public static int weather_current_words_widget_info = 2132082749;
    public static int weather_diagonal_current_widget_info = 2132082750;
    public static int weather_small_circle_temperature_widget_info = 2132082751;
    public static int weather_small_condition_widget_info = 2132082752;
    public static int weather_small_icon_widget_info = 2132082753;
    public static int weather_small_quick_look_widget_info = 2132082754;
    public static int weather_small_temperature_widget_info = 2132082755;
    public static int wide_faded_art_media_widget_info = 2132082756;
    /**
     * Last of 69 fields, at 2132082757. The 70 values from 2132082688 minus the one skipped value
     * account for exactly 69 ids, so no other gap exists.
     */
    public static int wide_minimal_art_media_widget_info = 2132082757;
}
