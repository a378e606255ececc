/*
 * Draws CameraLauncherWidgetPreview at a stored size as a composable lambda. invoke casts its
 * arguments to Composer and int, runs the preview only when the Composer says the group must
 * execute, and otherwise skips to the end of the group.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.cameraconfig.CameraLauncherWidgetPreviewKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CardContent implements Function2 {

    /**
     * Raw dp value handed unchanged to the preview on every run.
     */
    public final float size;

    public CardContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Mask 2 in the low two bits lets the composer skip; bit 0 set forces the body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Trace events are emitted only while a composition trace is running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1865443130, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:248)");
            }
            float size = this.size;
            CameraLauncherWidgetPreviewKt.CameraLauncherWidgetPreview(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
