/*
 * Holds five string resource ids as non-final public static ints with consecutive values
 * 2131755009 to 2131755013, in the same order as the names sort.
 */
package app.ui.main;

public final class StringResources {
  public static int photo_widget_configure_interval_current_days = 2131755009;

  public static int photo_widget_configure_interval_current_hours = 2131755010;

  public static int photo_widget_configure_interval_current_minutes = 2131755011;

  public static int photo_widget_configure_interval_current_seconds = 2131755012;

  public static int photo_widget_configure_schedule_times = 2131755013;
}
