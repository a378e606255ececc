/*
 * Composable lambda that calls SunriseBigIconWidgetKt.SunriseView again with the captured modifier
 * and height, giving that view adjusted changed flags when Compose restarts it.
 */
package app.sunrise;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SunriseSpacerComposable implements Function2 {
    public final Modifier modifier;
    public final float height;
    public final int flags;

    public SunriseSpacerComposable(Modifier modifier, float height, int flags) {
        this.modifier = modifier;
        this.height = height;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Bit 0 is forced on before updateChangedFlags runs, so captured flags of 4 go in as 5.
        int updateFlag = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SunriseBigIconWidgetKt.SunriseView(modifier, height, composer, updateFlag);
        return Unit.INSTANCE;
    }
}
