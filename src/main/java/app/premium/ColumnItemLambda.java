/*
 * Re-runs PremiumContentHeader with a saved column scope, size and change flags when Compose calls
 * it with a Composer. The Int argument it receives is unboxed but not used, and it always returns
 * Unit.
 */
package app.premium;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ColumnItemLambda implements Function2 {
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
        // The saved flags get their lowest bit set and are then adjusted by updateChangedFlags.
        // The result replaces the Int the caller passed in.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PremiumComposablesKt.PremiumContentHeader(this.scope, this.size, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
