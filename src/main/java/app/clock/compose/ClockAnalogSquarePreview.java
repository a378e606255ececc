/*
 * Composable body that draws a square analog clock preview. It sizes a modifier to the stored size
 * and passes it, with the theme background color and a corner value of 20, to a helper. It clips
 * the helper's result to a rounded shape of the same radius and hands a Canvas a draw action built
 * from the three stored colors. The draw action lives in the composer's remembered slot, so
 * recompositions with unchanged colors reuse the same instance instead of allocating a new one.
 */
package app.clock.compose;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

public final class ClockAnalogSquarePreview implements Function2 {
    public final float size;
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;

    public ClockAnalogSquarePreview(long primaryColor, float size, long secondaryColor, long tertiaryColor) {
        this.size = size;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // (intValue & 3) != 2 is true unless the low two flag bits are exactly 2. For example,
        // flags 6 (binary 110) give 2, which allows the composer to skip the body and jump to the
        // group end.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(837183625, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.clock.analog.square.ClockAnalogSquareWidgetPreview.<anonymous> (ClockAnalogSquareWidgetPreview.kt:34)");
            }
            Modifier sizedModifier = SizeKt.size_3ABfNKs(Modifier.Companion, this.size);
            ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
            // This one value feeds the helper call and, converted to Dp, the rounded clip shape,
            // so changing it affects both.
            float cornerRadius = 20;
            Modifier clippedModifier = ClipKt.clip(androidx.appcompat.widget.e.a(cornerRadius, sizedModifier, colorScheme.getBackground_0d7_KjU()), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius)));
            long primary = this.primaryColor;
            // The changed() calls must run in the same order on every composition, because the
            // composer matches them to slots by position. They are combined with | rather than ||
            // so that all three calls always execute.
            boolean primaryChanged = composer.changed(primary);
            long secondary = this.secondaryColor;
            boolean colorsChanged = primaryChanged | composer.changed(secondary);
            long tertiary = this.tertiaryColor;
            boolean anyChanged = colorsChanged | composer.changed(tertiary);
            Object rememberedValue = composer.rememberedValue();
            // Rebuild the draw action only when one of the colors changed
            if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClockFaceDrawAction(primary, secondary, tertiary);
                composer.updateRememberedValue(rememberedValue);
            }
            // Passing 0 as flags forwards no parameter-change information to Canvas.
            CanvasKt.Canvas(clippedModifier, (Function1) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
