/*
 * Builds one of two composable bodies for the battery text-arc widget, chosen by variant and fed
 * the two captured objects. Variant 0 hands the captured widget and GlanceId straight to
 * BatteryTextArcWidget.glanceContent. Other variants draw a TriStateSwitch whose entries come from
 * ThemeSettings.themes and whose preselected label comes from the configuration's temperatureUnit.
 * Its selection callback wraps the captured update function, and the switch is skipped when
 * Compose reports nothing changed.
 */
package app.battery.textarc;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.glance.GlanceId;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;
import com.talvarex.dev.somethingwidgets.widgets.battery.textarc.BatteryTextArcWidget;

import weatherrefresh.ItemSelectionHandler;

import java.util.ArrayList;

import weather.json.ThemeSettings;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.ui.commons.TriStateSwitchKt;

// Variant 0 renders the widget content; any other variant renders the theme selector.
public final class TextArcConfigContent implements Function2 {
    public final int variant;
    /**
     * The meaning of first and second depends on variant: a BatteryTextArcWidget and a GlanceId
     * for variant 0, and a WidgetConfiguration and a Function1 update callback otherwise; a
     * mismatch fails with ClassCastException in invoke.
     */
    public final Object first;
    public final Object second;

    public TextArcConfigContent(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                return BatteryTextArcWidget.glanceContent((BatteryTextArcWidget) this.first, (GlanceId) this.second, (Composer) composerArg, (Integer) flagsArg);
            default:
                WidgetConfiguration widgetConfiguration = (WidgetConfiguration) this.first;
                Function1 update = (Function1) this.second;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                // With flags 2, (2 & 3) != 2 is false and bit 0 is clear, so the composer may skip
                // to the group end and keep the earlier output; flags 0 or 3 make the first
                // argument true and the body runs.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-125324418, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.weather.AdditionalConfigContent.<anonymous>.<anonymous> (WeatherConfigActivity.kt:143)");
                    }
                    ThemeSettings.Companion themeCompanion = ThemeSettings.Companion;
                    String unitKey = widgetConfiguration.temperatureUnit;
                    themeCompanion.getClass();
                    // The configuration's temperatureUnit string is looked up as a theme name, and
                    // that theme's label becomes the switch's selected entry.
                    String label = ThemeSettings.Companion.fromName(unitKey).label;
                    Modifier.Companion companion = Modifier.Companion;
                    float itemSize = Dp.constructor_impl(42);
                    Iterable themes = ThemeSettings.themes;
                    // Labels and icons are both built from ThemeSettings.themes in its iteration
                    // order, so index i in each list describes the same theme;
                    // collectionSizeOrDefault presizes to the collection's size, or to 10 when it
                    // is not a Collection.
                    ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(themes, 10));
                    for (ThemeSettings theme : (Iterable<ThemeSettings>) themes) {
                        labels.add(theme.label);
                    }
                    Iterable iconThemes = ThemeSettings.themes;
                    ArrayList icons = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iconThemes, 10));
                    for (ThemeSettings theme : (Iterable<ThemeSettings>) iconThemes) {
                        icons.add(Integer.valueOf(theme.iconRes));
                    }
                    Dp spacing = Dp.box_impl(Dp.constructor_impl(30));
                    // The selection handler is remembered and only rebuilt when the update callback changes.
                    boolean changed = composer.changed(update);
                    Object remembered = composer.rememberedValue();
                    // The Empty sentinel marks a slot that was never filled, so the first
                    // composition always creates the handler.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ItemSelectionHandler(update);
                        composer.updateRememberedValue(remembered);
                    }
                    TriStateSwitchKt.TriStateSwitch(companion, itemSize, labels, icons, spacing, label, (Function1) remembered, composer, 24630, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
