package app.widgets.base;

import app.glance.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Maps a switch state to a theme mode.
 */
public final class ThemeModeAdapter implements Function1 {
    public final Function1 onThemeSelected;

    public ThemeModeAdapter(final Function1 function1) {
        this.onThemeSelected = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        ThemeMode themeMode;
        // true gives AMOLED and false gives GRAY. A null argument throws on unboxing.
        if (((Boolean) obj).booleanValue()) {
            themeMode = ThemeMode.AMOLED;
        } else {
            themeMode = ThemeMode.GRAY;
        }
        this.onThemeSelected.invoke(themeMode);
        return Unit.INSTANCE;
    }
}
