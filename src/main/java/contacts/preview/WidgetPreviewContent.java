/*
 * One composable lambda class serves two bodies, chosen by the lambdaId fixed at construction. Id
 * 0 draws the contact placeholder drawable with 6 dp padding and Fit scaling, and every other id
 * draws the vertical slider widget preview at 52 dp. Both bodies follow the same pattern: run only
 * when the composer says the content must execute, wrap the work in trace events while tracing is
 * active, and otherwise skip to the end of the group.
 */
package contacts.preview;

import app.ui.main.DrawableResources;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.ContentScale;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.SizeModifiersKt;

import kotlin.Unit;

import app.widget.slider.ControlCenterSliderVerticalWidgetPreviewKt;

public final class WidgetPreviewContent implements Function2 {
    /**
     * Chooses the body in invoke; any value other than 0, negatives included, selects the slider
     * preview.
     */
    public final int lambdaId;

    public WidgetPreviewContent(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Flags 2 or 6 (low bits 2) report unchanged parameters and let the composer skip;
                // flags 0 or 1 make the first argument true.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-527861580, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.contacts.twoactions.square.ComposableSingletons$ContactsTwoActionsSquareWidgetKt.lambda$-527861580.<anonymous> (ContactsTwoActionsSquareWidget.kt:200)");
                    }
                    ImageKt.Image_GCr5PR4(ImageKt.ImageProvider(DrawableResources.ic_contact_guy), null, SizeModifiersKt.fillMaxSize(PaddingKt.padding_3ABfNKs(GlanceModifier.Companion, Dp.constructor_impl(6))), ContentScale.Companion.getFit_Ae3V0ko(), null, composer, 48, 16);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-568760668, intValue2, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$-568760668.<anonymous> (WidgetCategory.kt:607)");
                    }
                    // The slider preview always gets a fixed 52 dp size; intValue2 is used only
                    // for skipping and tracing.
                    ControlCenterSliderVerticalWidgetPreviewKt.ControlCenterSliderVerticalWidgetPreview(Dp.constructor_impl(52.0F), composer2, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
