/*
 * Holds 65 style resource ids as non-final public static ints: aboutlibraries followed by 64
 * widget_preview fields whose values rise with the names.
 */
package app.ui.main;

/**
 * No field is final, so none is a compile-time constant or usable as a switch label, and a write
 * to any of them is seen by every reader.
 */
public final class StyleResources {
  /**
   * This is 2131820544 while the next field is 2131820550, so the values begin with a gap of six
   * and do not form one run.
   */
  public static int aboutlibraries = 2131820544;

  /**
   * From here to the end the values run consecutively, each one above the field before it:
   * 2131820550 for this field up to 2131820613 for widget_preview_wide_faded_art_media, 64 ids in
   * all.
   */
  public static int widget_preview_battery_circle_progress = 2131820550;

  public static int widget_preview_battery_device = 2131820551;

  public static int widget_preview_battery_glow_progress = 2131820552;

  public static int widget_preview_battery_small_progressbar = 2131820553;

  public static int widget_preview_battery_text_arc = 2131820554;

  public static int widget_preview_battery_vertical_dots = 2131820555;

  public static int widget_preview_battery_with_device_icon = 2131820556;

  /**
   * The nine calendar fields take 2131820557 to 2131820565; small_day comes before small_days
   * because the shorter name sorts first.
   */
  public static int widget_preview_calendar_big_days_events = 2131820557;

  public static int widget_preview_calendar_countdown = 2131820558;

  public static int widget_preview_calendar_flipping_page = 2131820559;

  public static int widget_preview_calendar_rolling = 2131820560;

  public static int widget_preview_calendar_small_day = 2131820561;

  public static int widget_preview_calendar_small_days = 2131820562;

  public static int widget_preview_calendar_small_events_list = 2131820563;

  public static int widget_preview_calendar_small_just_day = 2131820564;

  public static int widget_preview_calendar_week_dates = 2131820565;

  public static int widget_preview_camera_launcher = 2131820566;

  public static int widget_preview_circle_folder = 2131820567;

  public static int widget_preview_circle_media = 2131820568;

  /**
   * The eight clock fields take 2131820569 to 2131820576, analog before digital.
   */
  public static int widget_preview_clock_analog_round = 2131820569;

  public static int widget_preview_clock_analog_square = 2131820570;

  public static int widget_preview_clock_digital_basic = 2131820571;

  public static int widget_preview_clock_digital_big = 2131820572;

  public static int widget_preview_clock_digital_lockscreen_bold = 2131820573;

  public static int widget_preview_clock_digital_lockscreen_light = 2131820574;

  public static int widget_preview_clock_digital_two_rows = 2131820575;

  public static int widget_preview_clock_digital_vertical = 2131820576;

  public static int widget_preview_compass_basic = 2131820577;

  public static int widget_preview_compass_minimal = 2131820578;

  public static int widget_preview_contacts_two_actions_grid = 2131820579;

  public static int widget_preview_contacts_two_actions_square = 2131820580;

  /**
   * control_center_grid (2131820581) sorts ahead of controls_single (2131820582) because '_'
   * precedes 's'.
   */
  public static int widget_preview_control_center_grid = 2131820581;

  public static int widget_preview_controls_single = 2131820582;

  public static int widget_preview_controls_slider_horizontal = 2131820583;

  public static int widget_preview_controls_slider_vertical = 2131820584;

  public static int widget_preview_counter_simple = 2131820585;

  public static int widget_preview_counter_text = 2131820586;

  public static int widget_preview_folder = 2131820587;

  public static int widget_preview_media_controls = 2131820588;

  public static int widget_preview_media_minimal_art = 2131820589;

  public static int widget_preview_moon_phase = 2131820590;

  public static int widget_preview_photos = 2131820591;

  /**
   * The three screentime fields take 2131820592 to 2131820594.
   */
  public static int widget_preview_screentime_face = 2131820592;

  public static int widget_preview_screentime_progressbar = 2131820593;

  public static int widget_preview_screentime_text = 2131820594;

  public static int widget_preview_search_bar_date = 2131820595;

  public static int widget_preview_search_ios = 2131820596;

  public static int widget_preview_single_app_text = 2131820597;

  public static int widget_preview_small_media = 2131820598;

  /**
   * The telegram and whatsapp social fields are 2131820599 and 2131820600.
   */
  public static int widget_preview_social_small_text_telegram = 2131820599;

  public static int widget_preview_social_small_text_whatsapp = 2131820600;

  public static int widget_preview_sunrise_big_icon = 2131820601;

  /**
   * The eleven weather fields take 2131820602 to 2131820612, which leaves wide_faded_art_media
   * with the last value, 2131820613.
   */
  public static int widget_preview_weather_big_blocks = 2131820602;

  public static int widget_preview_weather_big_current = 2131820603;

  public static int widget_preview_weather_big_forecast = 2131820604;

  public static int widget_preview_weather_big_today = 2131820605;

  public static int widget_preview_weather_current_words = 2131820606;

  public static int widget_preview_weather_diagonal_current = 2131820607;

  public static int widget_preview_weather_small_circle_temperature = 2131820608;

  public static int widget_preview_weather_small_condition = 2131820609;

  public static int widget_preview_weather_small_icon = 2131820610;

  public static int widget_preview_weather_small_quick_look = 2131820611;

  public static int widget_preview_weather_small_temperature = 2131820612;

  public static int widget_preview_wide_faded_art_media = 2131820613;
}
