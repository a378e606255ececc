/*
 * Re-invokes PremiumScreen with the modifier, text, remote config, purchase and restore callbacks
 * and change flags captured at construction. The Int passed to invoke is ignored.
 */
package app.premium;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import R.RemoteConfigData;

import kotlin.Unit;

public final class PremiumPanelLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final RemoteConfigData state;
    public final Function0 onPurchase;
    public final Function0 onRestore;
    public final int changedFlags;

    /**
     * Arguments arrive in a different order from the fields: flags first, then the purchase and
     * restore callbacks, the config, the modifier and the text. Callers must follow this order.
     */
    public PremiumPanelLambda(int i, Function0 function0, Function0 function02, RemoteConfigData remoteConfigData, Modifier modifier, String str) {
        this.modifier = modifier;
        this.text = str;
        this.state = remoteConfigData;
        this.onPurchase = function0;
        this.onRestore = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The captured flags get their lowest bit set before updateChangedFlags, and the result
        // replaces the caller's Int.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PremiumComposablesKt.PremiumScreen(this.modifier, this.text, this.state, this.onPurchase, this.onRestore, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
