/*
 * Holds 236 drawable resource ids as public static int fields, one per drawable name, with values
 * that rise in the same order as the names sort but skip numbers in places.
 */
package app.ui.main;

/**
 * None of the fields is final, so none is a compile-time constant: none can be a switch case
 * label, the compiler does not inline them, and any assignment to one changes what every reader
 * sees.
 */
public final class DrawableResources {
  /**
   * This field and android_clock_hand_minute (2131165327) hold the lowest values in the class; the
   * last field holds the highest, 2131165766.
   */
  public static int android_clock_hand_hour = 2131165326;

  public static int android_clock_hand_minute = 2131165327;

  public static int artworks_houdini = 2131165328;

  /**
   * Values skip numbers: this is 2131165332 while artworks_houdini is 2131165328, so no id may be
   * derived from a neighbour by adding an offset. Names order character by character, so
   * background_10dp precedes background_4dp (2131165333) because '1' comes before '4'.
   */
  public static int background_10dp = 2131165332;

  public static int background_4dp = 2131165333;

  public static int background_6dp = 2131165334;

  public static int background_border_24dp = 2131165335;

  public static int background_border_6dp = 2131165336;

  public static int background_circle_widget = 2131165337;

  /**
   * The amoled, dark and light variants of background_flipping_page are three separate ids,
   * 2131165338 to 2131165340, so each variant needs its own field.
   */
  public static int background_flipping_page_amoled = 2131165338;

  public static int background_flipping_page_dark = 2131165339;

  public static int background_flipping_page_light = 2131165340;

  public static int background_oval_50 = 2131165341;

  public static int background_oval_widget = 2131165342;

  public static int background_widget_amoled = 2131165343;

  public static int background_widget_clock_digital_basic = 2131165344;

  public static int background_widget_dark = 2131165345;

  public static int background_widget_light = 2131165346;

  public static int bell_off = 2131165347;

  /**
   * Nine numbers separate this value (2131165356) from bell_off (2131165347).
   */
  public static int cardinal_points_1 = 2131165356;

  public static int circle_border = 2131165357;

  public static int clear_day = 2131165358;

  public static int clear_night = 2131165359;

  public static int clock = 2131165360;

  public static int cloudy = 2131165361;

  public static int cloudy_day = 2131165362;

  public static int cloudy_night = 2131165363;

  /**
   * compass_dial is 2131165383, twenty above cloudy_night at 2131165363.
   */
  public static int compass_dial = 2131165383;

  /**
   * The six corner_flip fields take 2131165384 to 2131165389: the three bottom variants first,
   * then the three top variants, each in amoled, dark, light order.
   */
  public static int corner_flip_bottom_amoled = 2131165384;

  public static int corner_flip_bottom_dark = 2131165385;

  public static int corner_flip_bottom_light = 2131165386;

  public static int corner_flip_top_amoled = 2131165387;

  public static int corner_flip_top_dark = 2131165388;

  public static int corner_flip_top_light = 2131165389;

  public static int dark = 2131165390;

  public static int dnd = 2131165396;

  public static int fog = 2131165397;

  /**
   * hotspot (2131165429) sits 32 above fog (2131165397).
   */
  public static int hotspot = 2131165429;

  /**
   * i_location_add (2131165430) and ic_location_add (2131165518) are different fields with
   * different values, so using one in place of the other selects a different drawable.
   */
  public static int i_location_add = 2131165430;

  public static int ic_about = 2131165431;

  public static int ic_add_cross = 2131165432;

  public static int ic_alarm_bell = 2131165433;

  public static int ic_app_store = 2131165434;

  public static int ic_apps_menu = 2131165435;

  /**
   * ic_arrow_dots is 2131165437, skipping 2131165436 after ic_apps_menu at 2131165435.
   */
  public static int ic_arrow_dots = 2131165437;

  public static int ic_arrow_right_pixels = 2131165438;

  public static int ic_astronomy_pixels = 2131165439;

  public static int ic_atom = 2131165440;

  public static int ic_auto_round = 2131165441;

  public static int ic_battery_75 = 2131165442;

  public static int ic_battery_pixels = 2131165443;

  public static int ic_bell_pixels = 2131165444;

  public static int ic_bluetooth = 2131165445;

  public static int ic_bluetooth_2 = 2131165446;

  public static int ic_cable_lightning = 2131165447;

  public static int ic_calendar = 2131165448;

  public static int ic_calendar_2 = 2131165449;

  public static int ic_calendar_add = 2131165450;

  public static int ic_calendar_add_2 = 2131165451;

  public static int ic_calendar_pixels = 2131165452;

  public static int ic_call = 2131165453;

  /**
   * ic_camera_pixels (2131165460) follows ic_call (2131165453) with a gap of seven.
   */
  public static int ic_camera_pixels = 2131165460;

  /**
   * ic_cardinal_points_2 (2131165461) and the _3_dark and _3_light fields (2131165462, 2131165463)
   * live under the ic_ prefix, apart from cardinal_points_1 at 2131165356.
   */
  public static int ic_cardinal_points_2 = 2131165461;

  public static int ic_cardinal_points_3_dark = 2131165462;

  public static int ic_cardinal_points_3_light = 2131165463;

  public static int ic_cart_pixels = 2131165464;

  public static int ic_celsius = 2131165465;

  public static int ic_charging_battery = 2131165466;

  public static int ic_chevron_right = 2131165467;

  public static int ic_chrome = 2131165468;

  public static int ic_clock_hand_minutes = 2131165471;

  public static int ic_clock_pixels = 2131165472;

  public static int ic_close_outlined = 2131165473;

  public static int ic_close_pixels = 2131165474;

  public static int ic_cmd_pixels = 2131165475;

  public static int ic_color_palette = 2131165476;

  public static int ic_color_picker = 2131165477;

  public static int ic_compass_minimal = 2131165478;

  public static int ic_compass_pixels = 2131165479;

  public static int ic_compass_rose_dark = 2131165480;

  public static int ic_compass_rose_light = 2131165481;

  public static int ic_contact_guy = 2131165482;

  public static int ic_contacts = 2131165483;

  public static int ic_controls_pixels = 2131165484;

  public static int ic_crown_pixels = 2131165485;

  public static int ic_dashboard_black_24dp = 2131165486;

  public static int ic_down_pixels = 2131165487;

  public static int ic_download = 2131165488;

  public static int ic_download_pixels = 2131165489;

  public static int ic_duck_duck = 2131165490;

  public static int ic_edit = 2131165491;

  public static int ic_empty_set = 2131165492;

  /**
   * ic_fahrenheit (2131165493) and ic_fahrenheitsvg (2131165494) are distinct ids despite the
   * shared stem.
   */
  public static int ic_fahrenheit = 2131165493;

  public static int ic_fahrenheitsvg = 2131165494;

  public static int ic_feedback = 2131165495;

  public static int ic_folder_pixels = 2131165496;

  public static int ic_google = 2131165497;

  public static int ic_google_home = 2131165498;

  public static int ic_google_playstore = 2131165499;

  public static int ic_happy = 2131165500;

  public static int ic_help_pixels = 2131165501;

  public static int ic_home_black_24dp = 2131165502;

  public static int ic_hourglass = 2131165503;

  public static int ic_icons_pack = 2131165504;

  /**
   * ic_incognito (2131165505), ic_incognito_color (2131165506) and incognito (2131165622) are
   * three separate ids.
   */
  public static int ic_incognito = 2131165505;

  public static int ic_incognito_color = 2131165506;

  public static int ic_info_color = 2131165507;

  public static int ic_info_pixels = 2131165508;

  public static int ic_launcher_background = 2131165510;

  public static int ic_launcher_foreground = 2131165511;

  public static int ic_lightning_bolt_polygonal = 2131165512;

  public static int ic_lightning_cable_2 = 2131165513;

  public static int ic_lightning_cable_3 = 2131165514;

  public static int ic_lightning_cable_diagonal = 2131165515;

  public static int ic_link_pixels = 2131165516;

  public static int ic_location = 2131165517;

  public static int ic_location_add = 2131165518;

  public static int ic_location_pin = 2131165519;

  public static int ic_lock_pixels = 2131165520;

  public static int ic_lock_pixels_2 = 2131165521;

  /**
   * ic_message is 2131165525, four above ic_lock_pixels_2 at 2131165521.
   */
  public static int ic_message = 2131165525;

  public static int ic_mic = 2131165526;

  public static int ic_mobile_data = 2131165527;

  public static int ic_mobile_phone = 2131165528;

  public static int ic_mood_annulled = 2131165529;

  public static int ic_mood_sad_pixels = 2131165530;

  public static int ic_moon_mono = 2131165531;

  public static int ic_more_apps = 2131165532;

  /**
   * ic_music_bars (2131165537) and ic_music_bars_dark (2131165538) are separate ids.
   */
  public static int ic_music_bars = 2131165537;

  public static int ic_music_bars_dark = 2131165538;

  public static int ic_music_note_basic_pixels = 2131165539;

  public static int ic_music_note_pixelated = 2131165540;

  public static int ic_music_pixels = 2131165541;

  public static int ic_new = 2131165542;

  public static int ic_next = 2131165543;

  public static int ic_next_minimal = 2131165544;

  public static int ic_next_pixels = 2131165545;

  /**
   * ic_notification_illustration and ic_notification_statussvg sort before ic_notifications
   * because '_' precedes 's', which matches their values 2131165546, 2131165547 and 2131165548.
   */
  public static int ic_notification_illustration = 2131165546;

  public static int ic_notification_statussvg = 2131165547;

  public static int ic_notifications = 2131165548;

  public static int ic_notifications_black_24dp = 2131165549;

  public static int ic_open_text_pixels = 2131165550;

  public static int ic_pause = 2131165551;

  public static int ic_pause_minimal = 2131165552;

  public static int ic_pause_pixels = 2131165553;

  public static int ic_photos_pixels = 2131165554;

  public static int ic_pick_folder = 2131165555;

  public static int ic_pick_image = 2131165556;

  public static int ic_play_minimal = 2131165557;

  public static int ic_play_pixels = 2131165558;

  public static int ic_play_rectangle = 2131165559;

  public static int ic_playstore = 2131165560;

  public static int ic_plus = 2131165561;

  public static int ic_plus_circle = 2131165562;

  public static int ic_premium_diamond = 2131165563;

  public static int ic_previous = 2131165564;

  public static int ic_previous_minimal = 2131165565;

  public static int ic_previous_pixels = 2131165566;

  public static int ic_privacy_policy_1 = 2131165567;

  public static int ic_question = 2131165568;

  public static int ic_rate_app_star = 2131165569;

  public static int ic_reorder_grid = 2131165570;

  public static int ic_sad = 2131165571;

  public static int ic_screentime_pixels = 2131165572;

  public static int ic_search_dots = 2131165574;

  public static int ic_search_hexagon = 2131165575;

  public static int ic_send = 2131165576;

  public static int ic_send_mail = 2131165577;

  public static int ic_send_mail_2 = 2131165578;

  public static int ic_settings_analytics = 2131165579;

  public static int ic_settings_clock = 2131165580;

  public static int ic_shuffle = 2131165581;

  public static int ic_snowflake_thin = 2131165582;

  public static int ic_snowflakes = 2131165583;

  public static int ic_social = 2131165584;

  public static int ic_sound_off = 2131165585;

  public static int ic_stack_view_pixels = 2131165586;

  public static int ic_star_empty = 2131165587;

  public static int ic_star_filled = 2131165588;

  public static int ic_sun_mono = 2131165589;

  public static int ic_tag_christmas = 2131165590;

  public static int ic_telegram = 2131165591;

  public static int ic_temperature = 2131165592;

  public static int ic_temperature_min = 2131165593;

  /**
   * The six ic_theme fields take the consecutive values 2131165594 to 2131165599.
   */
  public static int ic_theme = 2131165594;

  public static int ic_theme_auto = 2131165595;

  public static int ic_theme_auto_2 = 2131165596;

  public static int ic_theme_auto_full = 2131165597;

  public static int ic_theme_dark_2 = 2131165598;

  public static int ic_theme_light_2 = 2131165599;

  public static int ic_thermometer = 2131165600;

  public static int ic_thermometer_temperature = 2131165601;

  public static int ic_thumb_up = 2131165602;

  public static int ic_timelimit = 2131165603;

  public static int ic_timer = 2131165604;

  public static int ic_toggle_off_pixels = 2131165605;

  public static int ic_toggle_on_pixels = 2131165606;

  public static int ic_trash = 2131165607;

  public static int ic_unlock_pixels = 2131165608;

  public static int ic_up_pixels = 2131165609;

  public static int ic_update = 2131165610;

  public static int ic_usage = 2131165611;

  public static int ic_view_list = 2131165612;

  public static int ic_volume_down = 2131165613;

  public static int ic_volume_up = 2131165614;

  public static int ic_web = 2131165615;

  public static int ic_whatsapp = 2131165616;

  public static int ic_widgets = 2131165617;

  public static int ic_wifi = 2131165618;

  public static int ic_winter_hat = 2131165619;

  public static int ic_write_pixels = 2131165620;

  public static int ic_youtube_color = 2131165621;

  public static int incognito = 2131165622;

  /**
   * The next field, new_arrival, jumps sixty from this value, 2131165624 to 2131165684.
   */
  public static int light = 2131165624;

  public static int new_arrival = 2131165684;

  /**
   * nothing_phone, nothing_phone_icon, nothing_phone_white and nothing_photo_sample are four
   * distinct ids, 2131165685 to 2131165688.
   */
  public static int nothing_phone = 2131165685;

  public static int nothing_phone_icon = 2131165686;

  public static int nothing_phone_white = 2131165687;

  public static int nothing_photo_sample = 2131165688;

  public static int notifications_policy = 2131165701;

  public static int np1 = 2131165703;

  public static int partly_cloudy = 2131165704;

  public static int partly_cloudy_night = 2131165705;

  public static int play_store_512 = 2131165706;

  public static int rain = 2131165707;

  public static int sleet = 2131165709;

  public static int small_progressbar = 2131165722;

  public static int small_progressbar_50 = 2131165723;

  public static int snow = 2131165724;

  public static int sound_on = 2131165725;

  public static int sound_vibrate = 2131165726;

  public static int sounf_off = 2131165727;

  public static int surface_circle = 2131165728;

  /**
   * wind follows at 2131165765, 35 above this value of 2131165730.
   */
  public static int thunderstorm = 2131165730;

  public static int wind = 2131165765;

  public static int xc = 2131165766;
}
