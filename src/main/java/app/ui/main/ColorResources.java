/*
 * Holds 20 color resource ids as public static ints, one per color name, with values that rise as
 * the names sort but skip numbers, as from black at 2131034146 to color_on_background_primary at
 * 2131034162.
 */
package app.ui.main;

public final class ColorResources {
  /**
   * Not final, so not a compile-time constant and not usable as a switch case label.
   */
  public static int black = 2131034146;

  public static int color_on_background_primary = 2131034162;

  public static int color_primary = 2131034163;

  public static int dark_grey = 2131034178;

  public static int light_grey = 2131034268;

  public static int nothing_black = 2131034923;

  public static int nothing_white = 2131034924;

  public static int on_background_secondary_dark = 2131034928;

  public static int on_background_secondary_dark_dim = 2131034929;

  public static int on_background_secondary_light = 2131034930;

  public static int on_background_secondary_light_dim = 2131034931;

  public static int purple_200 = 2131034940;

  public static int purple_500 = 2131034941;

  public static int purple_700 = 2131034942;

  public static int surface_color_dark = 2131034949;

  public static int surface_color_light = 2131034950;

  public static int teal_200 = 2131034957;

  public static int teal_700 = 2131034958;

  public static int transparent = 2131034961;

  public static int white = 2131034989;
}
