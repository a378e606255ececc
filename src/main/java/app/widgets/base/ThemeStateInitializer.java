/*
 * One-shot action that marks the theme as loaded and records in a second state whether the
 * configured theme is the dark one.
 */
package app.widgets.base;

import androidx.compose.runtime.MutableState;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThemeStateInitializer implements Function0 {
    public final WidgetConfiguration $configuration;
    public final MutableState $isDark;
    public final MutableState $loaded;

    /**
     * The constructor takes the loaded state before the dark state, while the field declarations
     * list the dark state first.
     */
    public ThemeStateInitializer(WidgetConfiguration widgetConfiguration, MutableState mutableState, MutableState mutableState2) {
        this.$configuration = widgetConfiguration;
        this.$loaded = mutableState;
        this.$isDark = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Loaded is set to true before the theme is parsed, so if valueOf throws, loaded stays
        // true while isDark keeps its old value.
        this.$loaded.setValue(Boolean.TRUE);
        WidgetConfiguration widgetConfiguration = this.$configuration;
        // themeName must equal a ThemeMode2 constant name exactly, or valueOf throws. Only Dark
        // counts as dark.
        this.$isDark.setValue(Boolean.valueOf(ThemeMode2.valueOf(widgetConfiguration.themeName) == ThemeMode2.Dark));
        return Unit.INSTANCE;
    }
}
