/*
 * Draws one tinted Glance image for a toggle cell. The image comes from the drawable resource
 * iconRes, is sized iconSize, has no content description, and takes a tint that
 * ColorUtils2.contrastingTextColor derives from the captured tint colour. It skips its group when
 * Compose reports no change.
 */
package app.widget.slider;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.unit.ColorProviderKt;

import app.widget.ColorUtils2;

import kotlin.Unit;

public final class ToggleCellIconLambda implements Function2 {
    public final float iconSize;
    public final int iconRes;
    public final long tint;

    public ToggleCellIconLambda(float f, int i, long j) {
        this.iconSize = f;
        this.iconRes = i;
        this.tint = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits are 2 and skipping is allowed, the image is not redrawn and
        // skipToGroupEnd keeps the group in place.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2089562377, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.controls.slider.vertical.ToggleCellView.<anonymous> (ControlCenterSliderVerticalWidget.kt:229)");
            }
            GlanceModifier.Companion companion = GlanceModifier.Companion;
            // The tint applied is derived from tint through contrastingTextColor rather than being
            // tint itself. The flag arguments are passed to Image unchanged.
            ImageKt.Image_GCr5PR4(ImageKt.ImageProvider(this.iconRes), null, SizeModifiersKt.size_3ABfNKs(companion, this.iconSize), 0, ColorFilter.Companion.tint(ColorProviderKt.ColorProvider_8_81llA(ColorUtils2.contrastingTextColor(this.tint))), composer, ColorFilter.$stable << 12 | 48, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
