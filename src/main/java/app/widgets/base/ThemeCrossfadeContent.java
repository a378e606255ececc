/*
 * Composable content that crossfades between theme-dependent bodies. When Compose runs it and does
 * not skip, it parses the configuration's theme name into a ThemeMode2 and uses that as the
 * Crossfade target. The body is a remembered ThemeCrossfadeBody built from the context, the dark
 * and loaded states, and the configuration. Trace events wrap the work only while tracing is
 * active.
 */
package app.widgets.base;

import android.content.Context;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;

import app.glance.ThemeMode2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeCrossfadeContent implements Function2 {
    public final Context $context;
    public final WidgetConfiguration $configuration;
    public final MutableState $isDark$delegate;
    public final MutableState $loaded$delegate;

    /**
     * Constructor order is context, dark state, loaded state, configuration; both states are
     * MutableState, so swapping them still compiles but mixes up dark and loaded.
     */
    public ThemeCrossfadeContent(Context context, MutableState mutableState, MutableState mutableState2, WidgetConfiguration widgetConfiguration) {
        this.$configuration = widgetConfiguration;
        this.$isDark$delegate = mutableState;
        this.$loaded$delegate = mutableState2;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Flags 6 give 6 & 3 = 2, which lets the composer skip; flags 5 give 1, so the body runs.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-684793408, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.base.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BaseConfigActivity.kt:740)");
            }
            WidgetConfiguration widgetConfiguration = this.$configuration;
            // themeName must name a ThemeMode2 constant, or valueOf throws during composition.
            // The crossfade runs whenever the parsed theme changes.
            CrossfadeKt.Crossfade(ThemeMode2.valueOf(widgetConfiguration.themeName), null, null, null, ComposableLambdaKt.rememberComposableLambda(-755665476, true, new ThemeCrossfadeBody(this.$context, this.$isDark$delegate, this.$loaded$delegate, widgetConfiguration), composer, 54), composer, 24576, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previous Crossfade output in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
