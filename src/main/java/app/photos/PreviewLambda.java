/*
 * Composable content chosen by kind, capturing nothing besides the kind. Kind 0 draws a 24 dp
 * theme icon tinted with the current color scheme's primary color. Any other kind renders
 * WeatherBigDailyWidgetPreview with both float arguments set to 0. Both branches use the change
 * flags to decide whether to run, wrap the body in a trace section while tracing is on, and
 * otherwise skip to the group end.
 */
package app.photos;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.ui.main.DrawableResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import g2.WeatherBigDailyWidgetPreviewKt;

public final class PreviewLambda implements Function2 {
    public final int kind;

    public PreviewLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    Composer $composer = (Composer) p0;
                    int $changed = (Integer) p1;
                    // The first argument is false only when the low two bits of $changed are 2,
                    // for example when $changed is 2 or 6; in that case the composer may skip, and
                    // the body is not rerun.
                    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-774727485, $changed, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.ComposableSingletons$PhotoWidgetConfigureScreenKt.lambda$-774727485.<anonymous> (PhotoWidgetConfigureScreen.kt:249)");
                        }

                        Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24));
                        // The null content description leaves the icon without an accessibility
                        // label, and the icon's size comes from the modifier built on the line
                        // above.
                        IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_theme, $composer, 0), null, modifier, MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), $composer, 432, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Skipping leaves this group's previously emitted output in place.
                        $composer.skipToGroupEnd();
                    }

                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) p0;
                    int $changed = (Integer) p1;
                    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-438100984, $changed, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$-438100984.<anonymous> (WidgetCategory.kt:815)");
                        }

                        WeatherBigDailyWidgetPreviewKt.WeatherBigDailyWidgetPreview(0.0f, 0.0f, $composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        $composer.skipToGroupEnd();
                    }

                    return Unit.INSTANCE;
                }
        }
    }
}
