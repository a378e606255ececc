/*
 * Re-invokes AdditionalConfigContent on the stored SingleAppTextConfigActivity with the stored
 * modifier, passing on the composer it is given. The changed flags it passes are the stored flags
 * with the lowest bit set.
 */
package app.widget.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextConfigActivity;

import kotlin.Unit;

public final class AdditionalConfigContentLambda implements Function2 {
    public final SingleAppTextConfigActivity activity;
    public final Modifier modifier;
    public final int flags;

    public AdditionalConfigContentLambda(SingleAppTextConfigActivity singleAppTextConfigActivity, Modifier modifier, int flags) {
        this.activity = singleAppTextConfigActivity;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int zero = SingleAppTextConfigActivity.zero;
        // Setting the lowest bit marks the call as forced, so AdditionalConfigContent runs its
        // body instead of skipping; stored flags 0, for example, become 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        activity.AdditionalConfigContent(modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
