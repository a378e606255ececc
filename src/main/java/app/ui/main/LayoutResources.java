/*
 * Holds the single layout id activity_location_search as a non-final public static int.
 */
package app.ui.main;

public final class LayoutResources {
  public static int activity_location_search = 2131492892;
}
