/*
 * Holds the single view id container as a non-final public static int.
 */
package app.ui.main;

public final class IdResources {
  public static int container = 2131296486;
}
