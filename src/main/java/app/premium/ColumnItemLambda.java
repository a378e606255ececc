package app.premium;

import M3.p_2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import x3.C_2;

/**
 * Restart lambda for PremiumContentHeader. It keeps the column scope so the header can be
 * recomposed inside the same column.
 */
public final class ColumnItemLambda implements p_2 {
    public final ColumnScope scope;
    public final float size;
    public final int changedFlags;

    public ColumnItemLambda(ColumnScope columnScope, float f, int i) {
        this.scope = columnScope;
        this.size = f;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 1 forces the header to run again instead of being skipped on restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PremiumComposablesKt.PremiumContentHeader(this.scope, this.size, composer, updateChangedFlags);
        return C_2.a;
    }
}
