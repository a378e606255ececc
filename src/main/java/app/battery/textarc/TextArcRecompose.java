/*
 * Re-invokes BatteryTextArcWidgetPreview with the width, height and changed flags captured from
 * the original call, which is the shape Compose uses to restart a composable's recompose scope.
 */
package app.battery.textarc;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class TextArcRecompose implements Function2 {
    public final float width;
    public final float height;
    public final int changedFlags;

    public TextArcRecompose(float width, float height, int changedFlags) {
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Setting bit 0 forces the preview to run rather than skip; the flags argument handed to
        // invoke is only unboxed and otherwise ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BatteryTextArcWidgetPreviewKt.BatteryTextArcWidgetPreview(width, height, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
