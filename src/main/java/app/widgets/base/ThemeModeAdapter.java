/*
 * Turns each boolean it receives into AMOLED for true or GRAY for false, forwards that style to
 * the captured callback and returns Unit.
 */
package app.widgets.base;

import app.glance.DarkModeStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Maps a switch state to a dark-mode style.
 */
public final class ThemeModeAdapter implements Function1 {
    public final Function1 onThemeSelected;

    public ThemeModeAdapter(final Function1 function1) {
        this.onThemeSelected = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        DarkModeStyle themeMode;
        // A null argument throws NullPointerException on unboxing; no input can select a style
        // other than these two.
        if (((Boolean) obj).booleanValue()) {
            themeMode = DarkModeStyle.AMOLED;
        } else {
            themeMode = DarkModeStyle.GRAY;
        }
        this.onThemeSelected.invoke(themeMode);
        return Unit.INSTANCE;
    }
}
