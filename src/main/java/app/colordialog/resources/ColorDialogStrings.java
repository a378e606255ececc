/*
 * Groups thirteen static int string resource ids whose names follow the color dialog's string
 * keys. The fields are public and not final, so any code can reassign them. The values resolve
 * only against the app's own compiled resources.
 */
package app.colordialog.resources;

public final class ColorDialogStrings {
    public static int scd_color_dialog_alpha = 2131886567;
    public static int scd_color_dialog_argb = 2131886568;
    public static int scd_color_dialog_blue = 2131886569;
    public static int scd_color_dialog_clipboard_paste_invalid_color_code = 2131886570;
    public static int scd_color_dialog_clipboard_paste_invalid_empty = 2131886571;
    public static int scd_color_dialog_color = 2131886572;
    public static int scd_color_dialog_copy_color = 2131886573;
    public static int scd_color_dialog_custom_color = 2131886574;
    public static int scd_color_dialog_green = 2131886575;
    public static int scd_color_dialog_no_color = 2131886576;
    public static int scd_color_dialog_paste_color = 2131886577;
    public static int scd_color_dialog_red = 2131886578;
    public static int scd_color_dialog_template_colors = 2131886579;
}
