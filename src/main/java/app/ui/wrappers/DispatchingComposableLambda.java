/*
 * Restart entry shared by two widget previews and chosen by kind: 0 reruns
 * SunriseBigIconWidgetPreview, and any other value reruns BatteryDeviceWidgetPreview, each with
 * the stored size and changed flags.
 */
package app.ui.wrappers;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.wrappers.BatteryDeviceWidgetPreviewKt;

import kotlin.Unit;

public final class DispatchingComposableLambda implements Function2 {
    public final int kind;
    public final float size;
    public final int changed;

    public DispatchingComposableLambda(float size, int changed, int kind) {
        this.kind = kind;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Both branches set bit 0 of the saved flags and pass them through updateChangedFlags; the
        // changedArg given by the composer is ignored.
        switch (this.kind) {
            case 0:
                SunriseBigIconWidgetKt.SunriseBigIconWidgetPreview(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                BatteryDeviceWidgetPreviewKt.BatteryDeviceWidgetPreview(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
