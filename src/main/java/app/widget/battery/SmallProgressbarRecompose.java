/*
 * Re-invokes BatterySmallProgressbarWidgetPreview with the width, height and changed flags
 * captured from the first call, which lets Compose restart that preview's recompose scope.
 */
package app.widget.battery;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SmallProgressbarRecompose implements Function2 {
    public final float width;
    public final float height;
    public final int changedFlags;

    public SmallProgressbarRecompose(float width, float height, int changedFlags) {
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // OR-ing 1 sets the force bit, so the preview body runs instead of skipping; the flags
        // passed to invoke are unboxed but unused, because the captured flags decide.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BatterySmallProgressbarPreviewKt.BatterySmallProgressbarWidgetPreview(width, height, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
