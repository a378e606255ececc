package app.widgets.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the battery preview content. When its scope recomposes, it calls the content
 * again with the captured flags.
 */
public final class AmountRecomposer implements Function2 {
    public final float amount;
    public final int changed;

    public AmountRecomposer(float amount, int changed) {
        this.amount = amount;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming flag argument is ignored. Setting bit 0 of the captured flags forces the
        // call to run instead of being skipped.
        BatteryVerticalDotsPreview.INSTANCE.PreviewContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
