/*
 * Holds one public int constant, placeholderValue, whose value is zero.
 */
package app.controls.ui;

public final class ControlCenterConstants {
    public static final int placeholderValue = 0;
}
