/*
 * Holds int ids for string resources as public static fields, one per name, in alphabetical order
 * with values that rise down the list. The class has no methods and no instance state. Callers
 * read a field and pass the id to whatever lookup turns ids into text. Because no field is final,
 * any code can reassign one, and every later reader in the process sees the new value.
 */
package app.ui.main;

/**
 * String resource ids.
 */
public final class StringResIds {
    /**
     * Static but not final, so this and every field below is not a compile-time constant. It
     * cannot be a switch case label, and each read fetches the field's current value rather than
     * one copied in when the caller was compiled.
     */
    public static int accent_color = 2131886107;
    public static int action_settings = 2131886108;
    public static int add = 2131886109;
    public static int add_widget = 2131886110;
    public static int all_day = 2131886111;
    public static int allow = 2131886112;
    public static int analog_clock = 2131886113;
    /**
     * The values are not contiguous: analog_clock is 2131886113 and the next field, app_name, is
     * 2131886115. An id cannot be derived by adding an offset to a neighbour, so read the named
     * field.
     */
    public static int app_name = 2131886115;
    public static int app_shortcut_description = 2131886116;
    public static int app_theme = 2131886117;
    public static int app_version = 2131886118;
    public static int apps_folder_label = 2131886120;
    public static int apps_selected_count = 2131886121;
    public static int astronomy = 2131886122;
    public static int battery = 2131886124;
    public static int battery_description = 2131886125;
    public static int battery_optimisations_message = 2131886126;
    public static int battery_optimization_settings_not_available_on_this_device = 2131886127;
    public static int bluetooth = 2131886128;
    /**
     * button_ok (2131886135) and ok_button (2131886460) are separate ids, as are cancel and
     * cancel_button, and open_settings and open_settings_button. Using one name in place of its
     * look-alike selects a different entry.
     */
    public static int button_ok = 2131886135;
    public static int button_update = 2131886136;
    public static int button_view = 2131886137;
    public static int calendar = 2131886138;
    public static int calendar_description = 2131886139;
    public static int camera = 2131886147;
    public static int camera_description = 2131886148;
    public static int cancel = 2131886149;
    public static int cancel_button = 2131886150;
    public static int clock = 2131886155;
    public static int clock_description = 2131886156;
    /**
     * These and the google_ fields further down are ids like the rest: each field holds only the
     * int id, and the string's content is not in this class.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886159;
    public static int com_google_firebase_crashlytics_version_control_info = 2131886160;
    public static int compass = 2131886179;
    public static int compass_description = 2131886180;
    public static int compass_tap_to_start = 2131886181;
    public static int configure_widget = 2131886182;
    public static int contacts = 2131886183;
    public static int contacts_description = 2131886184;
    /**
     * The contacts_permission_ prefix has four entries, denied_message, denied_title,
     * rationale_message and settings_message, at 2131886185 through 2131886188.
     * permission_rationale_title and permission_settings_title further down are separate ids
     * without this prefix.
     */
    public static int contacts_permission_denied_message = 2131886185;
    public static int contacts_permission_denied_title = 2131886186;
    public static int contacts_permission_rationale_message = 2131886187;
    public static int contacts_permission_settings_message = 2131886188;
    public static int contacts_picker_label = 2131886189;
    public static int controls = 2131886190;
    public static int controls_bluetooth = 2131886191;
    public static int controls_description = 2131886192;
    public static int controls_dnd = 2131886193;
    public static int controls_hotspot = 2131886194;
    public static int controls_sound_mode = 2131886195;
    public static int controls_wifi = 2131886196;
    /**
     * counter (2131886197) and counters (2131886200) are distinct ids with counter_name and
     * counter_time between them. The plural name is its own entry, not a variant of the singular
     * one; new_widget and new_widgets below follow the same pattern.
     */
    public static int counter = 2131886197;
    public static int counter_name = 2131886198;
    public static int counter_time = 2131886199;
    public static int counters = 2131886200;
    public static int counters_description = 2131886201;
    public static int dark_mode_amoled = 2131886202;
    public static int dark_mode_gray = 2131886203;
    public static int data_collection = 2131886204;
    public static int days_ago = 2131886205;
    public static int days_short = 2131886206;
    public static int default_camera_launcher_label = 2131886207;
    public static int default_notification_channel_id = 2131886209;
    public static int deny = 2131886211;
    public static int dialog_schedule_alarm_message = 2131886213;
    public static int dialog_schedule_alarm_title = 2131886214;
    public static int digital_clock = 2131886215;
    public static int dnd = 2131886216;
    public static int done = 2131886217;
    public static int edit_apps_order = 2131886219;
    public static int enable_background_access = 2131886220;
    public static int error_widget_pinning_not_supported_by_launcher = 2131886223;
    public static int favourite_music_player = 2131886227;
    public static int feels_like = 2131886229;
    public static int folder = 2131886230;
    public static int folder_description = 2131886231;
    public static int folder_name = 2131886232;
    /**
     * The only camelCase name in the list; Java matches field names exactly, so it must be
     * referenced as written.
     */
    public static int gcm_defaultSenderId = 2131886233;
    /**
     * Like location_iq_api_key and position_stack_api_key below, this key-like name holds a
     * resource id only; the value it resolves to does not appear anywhere in this class.
     */
    public static int google_api_key = 2131886237;
    public static int google_app_id = 2131886238;
    public static int google_crash_reporting_api_key = 2131886239;
    public static int google_storage_bucket = 2131886240;
    /**
     * The grant_ names run from 2131886241 to 2131886250. grant_calendar_read_access_error and
     * grant_usage_access_error each sit right after their base name, one id apart, e.g.
     * grant_usage_access 2131886248 and grant_usage_access_error 2131886249.
     */
    public static int grant_alarm_permission = 2131886241;
    public static int grant_alarm_permission_details = 2131886242;
    public static int grant_bluetooth_permission = 2131886243;
    public static int grant_calendar_access = 2131886244;
    public static int grant_calendar_read_access_error = 2131886245;
    public static int grant_permission = 2131886246;
    public static int grant_permission_button = 2131886247;
    public static int grant_usage_access = 2131886248;
    public static int grant_usage_access_error = 2131886249;
    public static int grant_wifi_permission = 2131886250;
    public static int granted_permissions = 2131886251;
    public static int help = 2131886252;
    public static int help_and_policy = 2131886253;
    /**
     * The help articles come as three bodies and three titles with suffixes 0 to 2: bodies run
     * 2131886254 to 2131886256 and titles 2131886257 to 2131886259. There is no array, so code
     * that picks an article by index must map each index to its field itself.
     */
    public static int help_article_body_0 = 2131886254;
    public static int help_article_body_1 = 2131886255;
    public static int help_article_body_2 = 2131886256;
    public static int help_article_title_0 = 2131886257;
    public static int help_article_title_1 = 2131886258;
    public static int help_article_title_2 = 2131886259;
    public static int home_screen_banner_message = 2131886261;
    public static int home_screen_banner_message_unlock = 2131886262;
    public static int hotspot = 2131886263;
    public static int hours_minutes_short = 2131886264;
    public static int icon_pack_default = 2131886266;
    public static int in_location = 2131886267;
    /**
     * The in_x_ family has separate ids for days, hours, hours with minutes, and minutes, and
     * in_x_hours_minutes (2131886271) sorts between in_x_hours and in_x_minutes. Nothing in this
     * class chooses among them by the size of a duration.
     */
    public static int in_x_days = 2131886269;
    public static int in_x_hours = 2131886270;
    public static int in_x_hours_minutes = 2131886271;
    public static int in_x_minutes = 2131886272;
    public static int info = 2131886274;
    public static int label = 2131886276;
    public static int location = 2131886278;
    public static int location_iq_api_key = 2131886280;
    public static int low_rating_dialog_hint = 2131886281;
    /**
     * Values jump from low_rating_dialog_hint at 2131886281 to media at 2131886377, the widest gap
     * in the list. The order still holds, so a larger id here only means a later name.
     */
    public static int media = 2131886377;
    public static int media_description = 2131886378;
    public static int media_widget_no_active_session = 2131886379;
    public static int minutes_short = 2131886380;
    public static int moon_phase = 2131886381;
    public static int moon_phase_description = 2131886382;
    public static int new_widget = 2131886448;
    public static int new_widget_badge = 2131886449;
    public static int new_widgets = 2131886450;
    public static int no_calendar_event = 2131886451;
    public static int no_calendar_event_this_year = 2131886452;
    public static int no_calendar_event_upcoming = 2131886453;
    public static int no_contacts_available = 2131886454;
    public static int no_contacts_found_search = 2131886455;
    public static int notifications_access_label = 2131886457;
    public static int now = 2131886458;
    public static int ok_button = 2131886460;
    public static int open_settings = 2131886461;
    public static int open_settings_button = 2131886462;
    public static int permanently_denied_bluetooth_connect_permission = 2131886468;
    public static int permanently_denied_calendar_read_permission = 2131886469;
    public static int permanently_denied_wifi_state_permission = 2131886470;
    public static int permission_rationale_title = 2131886471;
    public static int permission_settings_title = 2131886472;
    public static int permissions_required = 2131886473;
    public static int photo = 2131886474;
    /**
     * The photo_widget_ fields, from here through photo_widget_time_picker_title, are the largest
     * prefix group: 61 fields with 61 consecutive values, 2131886475 through 2131886535, with no
     * gaps. Inside the group they stay alphabetical: action_, aspect_ratio_, cd_, configure_,
     * source_, time_picker_.
     */
    public static int photo_widget_action_apply = 2131886475;
    public static int photo_widget_action_cancel = 2131886476;
    public static int photo_widget_action_confirm = 2131886477;
    public static int photo_widget_action_continue = 2131886478;
    public static int photo_widget_action_got_it = 2131886479;
    public static int photo_widget_action_no = 2131886480;
    public static int photo_widget_action_yes = 2131886481;
    public static int photo_widget_aspect_ratio_fill_widget = 2131886482;
    public static int photo_widget_aspect_ratio_original = 2131886483;
    public static int photo_widget_aspect_ratio_square = 2131886484;
    public static int photo_widget_aspect_ratio_tall = 2131886485;
    public static int photo_widget_aspect_ratio_title = 2131886486;
    public static int photo_widget_aspect_ratio_wide = 2131886487;
    public static int photo_widget_cd_change_source = 2131886488;
    public static int photo_widget_cd_host = 2131886489;
    public static int photo_widget_cd_open_folder_picker = 2131886490;
    public static int photo_widget_cd_open_photo_picker = 2131886491;
    public static int photo_widget_cd_toggle_shuffle = 2131886492;
    public static int photo_widget_configure_add_to_home = 2131886493;
    /**
     * Each cycling mode (disabled, interval, schedule) has a name id followed at the next value by
     * its _description id, e.g. interval is 2131886496 and interval_description is 2131886497.
     */
    public static int photo_widget_configure_cycling_mode_disabled = 2131886494;
    public static int photo_widget_configure_cycling_mode_disabled_description = 2131886495;
    public static int photo_widget_configure_cycling_mode_interval = 2131886496;
    public static int photo_widget_configure_cycling_mode_interval_description = 2131886497;
    public static int photo_widget_configure_cycling_mode_schedule = 2131886498;
    public static int photo_widget_configure_cycling_mode_schedule_description = 2131886499;
    public static int photo_widget_configure_import_error = 2131886500;
    /**
     * The interval unit labels do not form a run. open_settings and permission_dialog_description
     * sort between minutes and seconds, so the days, hours, minutes and seconds ids are
     * 2131886502, 2131886503, 2131886504 and 2131886507.
     */
    public static int photo_widget_configure_interval_current_label = 2131886501;
    public static int photo_widget_configure_interval_days_label = 2131886502;
    public static int photo_widget_configure_interval_hours_label = 2131886503;
    public static int photo_widget_configure_interval_minutes_label = 2131886504;
    public static int photo_widget_configure_interval_open_settings = 2131886505;
    public static int photo_widget_configure_interval_permission_dialog_description = 2131886506;
    public static int photo_widget_configure_interval_seconds_label = 2131886507;
    public static int photo_widget_configure_interval_warning = 2131886508;
    public static int photo_widget_configure_menu_remove = 2131886509;
    public static int photo_widget_configure_menu_source = 2131886510;
    public static int photo_widget_configure_missing_photos_error = 2131886511;
    public static int photo_widget_configure_navigate_back_warning = 2131886512;
    public static int photo_widget_configure_photos = 2131886513;
    public static int photo_widget_configure_photos_from_dir = 2131886514;
    public static int photo_widget_configure_photos_pending_deletion = 2131886515;
    public static int photo_widget_configure_pick_folder = 2131886516;
    public static int photo_widget_configure_pick_photo = 2131886517;
    public static int photo_widget_configure_schedule_add_new = 2131886518;
    public static int photo_widget_configure_schedule_limit_reached = 2131886519;
    public static int photo_widget_configure_schedule_placeholder = 2131886520;
    public static int photo_widget_configure_select_cycling_mode = 2131886521;
    public static int photo_widget_configure_shuffle_off = 2131886522;
    public static int photo_widget_configure_shuffle_on = 2131886523;
    public static int photo_widget_configure_source_description = 2131886524;
    public static int photo_widget_configure_source_keep_current = 2131886525;
    /**
     * directory_empty and directory_non_empty are two ids, 2131886526 and 2131886527; nothing in
     * this class chooses between them.
     */
    public static int photo_widget_configure_source_selection_directory_empty = 2131886526;
    public static int photo_widget_configure_source_selection_directory_non_empty = 2131886527;
    public static int photo_widget_configure_source_selection_photos = 2131886528;
    public static int photo_widget_configure_source_set_directory = 2131886529;
    public static int photo_widget_configure_source_set_photos = 2131886530;
    public static int photo_widget_configure_source_warning = 2131886531;
    public static int photo_widget_configure_too_many_photos_error = 2131886532;
    public static int photo_widget_source_directory = 2131886533;
    public static int photo_widget_source_photos = 2131886534;
    public static int photo_widget_time_picker_title = 2131886535;
    public static int photos = 2131886536;
    public static int photos_description = 2131886537;
    public static int please_grant_notification_access_permission = 2131886538;
    public static int please_grant_notifications_access_error_message = 2131886539;
    public static int please_grant_permissions = 2131886540;
    public static int please_set_counter_time = 2131886541;
    public static int please_set_location = 2131886542;
    public static int position_stack_api_key = 2131886543;
    public static int post_notification_permission_message = 2131886544;
    public static int premium = 2131886545;
    public static int premium_user = 2131886546;
    public static int privacy_policy = 2131886547;
    public static int pro = 2131886548;
    public static int project_id = 2131886549;
    public static int rate_app = 2131886552;
    public static int rate_app_dialog_message = 2131886553;
    public static int rate_app_dialog_positive = 2131886554;
    public static int rate_app_dialog_title = 2131886555;
    public static int rationale_permissions = 2131886556;
    public static int request_again = 2131886558;
    public static int retry = 2131886559;
    public static int screentime = 2131886580;
    public static int screentime_description = 2131886581;
    public static int screentime_max = 2131886582;
    public static int search = 2131886583;
    public static int search_apps = 2131886584;
    public static int search_description = 2131886585;
    public static int select_app = 2131886591;
    public static int select_apps = 2131886592;
    public static int select_contacts_title = 2131886593;
    public static int select_icon_pack = 2131886594;
    public static int select_music_player = 2131886595;
    public static int select_toggle = 2131886596;
    public static int send_feedback = 2131886598;
    public static int service_updating_in_background = 2131886599;
    public static int set_app_name = 2131886600;
    public static int settings = 2131886601;
    public static int setup = 2131886602;
    public static int share_email_title = 2131886603;
    public static int share_no_intent_handler_found = 2131886604;
    public static int show_clock_ticks = 2131886605;
    public static int show_notifications = 2131886606;
    public static int social = 2131886610;
    public static int social_description_telegram = 2131886611;
    public static int social_description_whatsapp = 2131886612;
    public static int sound_mode = 2131886613;
    public static int sunrise = 2131886618;
    public static int sunrise_sunset = 2131886619;
    public static int sunrise_sunset_description = 2131886620;
    public static int sunset = 2131886621;
    public static int theme = 2131886625;
    public static int theme_dark = 2131886626;
    public static int theme_light = 2131886627;
    public static int title_about = 2131886628;
    public static int title_about_libs = 2131886629;
    public static int title_billing = 2131886630;
    public static int title_home = 2131886631;
    public static int tmeperature_unit = 2131886632;
    public static int today = 2131886633;
    public static int unlock = 2131886648;
    public static int until = 2131886649;
    public static int use_pure_dark_mode = 2131886650;
    public static int watch_video_tutorials = 2131886651;
    public static int weather = 2131886652;
    public static int weather_circle = 2131886653;
    public static int weather_combined_description = 2131886654;
    public static int weather_combo = 2131886655;
    public static int weather_forecast = 2131886656;
    public static int weather_now = 2131886657;
    public static int weather_now_description = 2131886658;
    public static int weather_square = 2131886659;
    public static int widget_added = 2131886660;
    public static int widget_apps_folder = 2131886661;
    public static int widget_defaults_corner_radius = 2131886662;
    public static int widget_defaults_cycling = 2131886663;
    public static int widget_defaults_reset = 2131886664;
    public static int widget_defaults_shape = 2131886665;
    /**
     * widget_not_configured_1 and widget_not_configured_2 are consecutive ids, 2131886666 and
     * 2131886667, held in two fields rather than an indexed lookup.
     */
    public static int widget_not_configured_1 = 2131886666;
    public static int widget_not_configured_2 = 2131886667;
    public static int widget_setup_canceled = 2131886668;
    public static int wifi = 2131886669;
    /**
     * Last and largest value, 2131886670. Every id in the class is positive and below
     * Integer.MAX_VALUE (2147483647), so each fits an int without overflow.
     */
    public static int winter_sale = 2131886670;
}
