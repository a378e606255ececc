/*
 * Composable content that shows a column child under AnimatedVisibility according to the widget
 * configuration's theme. When Compose calls it, it checks the changed flags to decide whether to
 * run or skip. It then wraps the configuration and content callback in a remembered
 * ThemeVisibilityContent lambda and hands it to AnimatedVisibility inside the captured column
 * scope. Trace events are emitted only while tracing is active.
 */
package app.widgets.base;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ConfigAnimatedContent implements Function2 {
    public final WidgetConfiguration $configuration;
    public final Function1 $content;
    public final ColumnScope $this_run;

    public ConfigAnimatedContent(final ColumnScopeInstance columnScopeInstance, WidgetConfiguration widgetConfiguration, Function1 function1) {
        this.$this_run = columnScopeInstance;
        this.$configuration = widgetConfiguration;
        this.$content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // For flags 6, 6 & 3 is 2, so the composer is told it may skip; for flags 7, 7 & 3 is 3,
        // so it must run, and bit 0 is passed along as well.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-860061817, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.base.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BaseConfigActivity.kt:686)");
            }
            // A null themeName is not equal to "Light", so in that case the content counts as
            // visible.
            WidgetConfiguration widgetConfiguration = this.$configuration;
            // shown for every theme except the light one
            boolean visible = !"Light".equals(widgetConfiguration.themeName);
            // The lambda is remembered in the composition, so recompositions reuse the same
            // instance instead of handing AnimatedVisibility a new one each time.
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(609905247, true, new ThemeVisibilityContent(widgetConfiguration, this.$content), composer, 54);
            AnimatedVisibilityKt.AnimatedVisibility(this.$this_run, visible, null, null, null, null, (Function3) composableLambdaRememberComposableLambda, composer, 1572864, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the composer jumps past this group and keeps its earlier output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
