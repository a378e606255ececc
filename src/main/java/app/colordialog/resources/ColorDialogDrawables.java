/*
 * Holds a single public, non-final static int drawable resource id for the color dialog.
 */
package app.colordialog.resources;

public final class ColorDialogDrawables {
    public static int scd_color_dialog_transparent_pattern = 2131165708;
}
