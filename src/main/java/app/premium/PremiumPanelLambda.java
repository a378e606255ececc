package app.premium;

import M3.a_2;
import M3.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import R.RemoteConfigData;

import x3.C_2;

/**
 * Restart lambda for PremiumScreen, holding the screen state and both button callbacks.
 */
public final class PremiumPanelLambda implements p_2 {
    public final Modifier modifier;
    public final String text;
    public final RemoteConfigData state;
    public final a_2 onPurchase;
    public final a_2 onRestore;
    public final int changedFlags;

    /**
     * The changed flags come first, then the purchase and restore callbacks, then state, modifier
     * and text. Swapping the two callbacks would swap the buttons' actions.
     */
    public PremiumPanelLambda(int i, a_2 function0, a_2 function02, RemoteConfigData remoteConfigData, Modifier modifier, String str) {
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
        // Forced recomposition bit, as in the other restart lambdas.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PremiumComposablesKt.PremiumScreen(this.modifier, this.text, this.state, this.onPurchase, this.onRestore, composer, updateChangedFlags);
        return C_2.a;
    }
}
