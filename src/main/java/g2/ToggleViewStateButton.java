/*
 * Glance composable body that draws the stack-view icon for a toggle button. The icon is sized at
 * half the stored size and tinted with the content color that the theme mode resolves from the
 * context. It is scaled with Fit and has no content description. The low bits of the composer's
 * flags decide whether the body runs or the whole group is skipped.
 */
package g2;

import kotlin.jvm.functions.Function2;

import app.ui.main.DrawableResources;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.ImageProvider;
import androidx.glance.layout.ContentScale;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.unit.ColorProviderKt;

import app.glance.ThemeMode2;

import kotlin.Unit;

public final class ToggleViewStateButton implements Function2 {
    public final float size;
    public final ThemeMode2 viewState;
    public final Context context;

    public ToggleViewStateButton(float size, ThemeMode2 viewState, Context context) {
        this.size = size;
        this.viewState = viewState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The low two flag bits equal 2 only when the caller reported no change; in that case,
        // shouldExecute may let the composer skip drawing.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1223692363, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.weather.big.daily.ToggleViewStateButton.<anonymous> (WeatherDailyWidget.kt:531)");
            }
            // The icon takes half of the button size
            GlanceModifier modifier = SizeModifiersKt.size_3ABfNKs(GlanceModifier.Companion, Dp.constructor_impl(this.size / 2.0f));
            ImageProvider provider = ImageKt.ImageProvider(DrawableResources.ic_stack_view_pixels);
            ColorFilter filter = ColorFilter.Companion.tint(ColorProviderKt.ColorProvider(this.viewState.getContentColor(this.context)));
            int contentScale = ContentScale.Companion.getFit_Ae3V0ko();
            // Passing null as the content description leaves the image without an accessibility
            // label.
            ImageKt.Image_GCr5PR4(provider, null, modifier, contentScale, filter, composer, (ColorFilter.$stable << 12) | 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
