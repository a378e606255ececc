/*
 * Holds one public int constant, defaultValue, whose value is zero.
 */
package app.controls.ui;

public final class ControlCenterDefaults {
    public static final int defaultValue = 0;
}
