/*
 * Draws the contact placeholder drawable as a Glance image that fills all available space with Fit
 * scaling, as a composable lambda taking a Composer and a changed-flags int. The body runs only
 * when the composer decides it must, otherwise the group is skipped, and trace events bracket the
 * draw only while tracing is on.
 */
package app.contacts;

import app.ui.main.DrawableResources;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.ContentScale;
import androidx.glance.layout.SizeModifiersKt;

import kotlin.Unit;

public final class ContactsGridIconContent implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        // When the low two bits equal 2, as with flags 6 (6 & 3 = 2), no parameter change is
        // reported and the composer may skip.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1484856536, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.contacts.twoactions.grid.ComposableSingletons$ContactsTwoActionsGridWidgetKt.lambda$-1484856536.<anonymous> (ContactsTwoActionsGridWidget.kt:223)");
            }
            ImageKt.Image_GCr5PR4(ImageKt.ImageProvider(DrawableResources.ic_contact_guy), null, SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), ContentScale.Companion.getFit_Ae3V0ko(), null, composer, 48, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
