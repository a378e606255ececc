package app.sunrise;

import M3.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import x3.C_2;

public final class SunriseSpacerComposable implements p_2 {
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
        // Setting bit 0 forces SunriseView to recompose when this scope restarts.
        int updateFlag = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SunriseBigIconWidgetKt.SunriseView(modifier, height, composer, updateFlag);
        return C_2.a;
    }
}
