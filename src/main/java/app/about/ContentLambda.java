/*
 * Holds every argument of an AboutScreen call so that invoking it later reruns AboutScreen with
 * the same values on whatever Composer is supplied. The generic two-argument invoke only unboxes
 * the int and delegates.
 */
package app.about;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ContentLambda implements Function2 {
    public final Function0 $actionIcon;
    /**
     * These are the changed flags of the captured call, reused on every rerun rather than
     * recomputed.
     */
    public final int $changedFlags;
    public final Function1 $content;
    public final boolean $isEnabled;
    public final boolean $isSelected;
    public final Function0 $leadingIcon;
    public final Modifier $modifier;
    public final Function0 $titleText;
    public final Function0 $trailingIcon;

    public ContentLambda(Modifier modifier, boolean isSelected, boolean isEnabled, Function0 leadingIcon, Function0 titleText, Function0 trailingIcon, Function0 actionIcon, Function1 content, int changedFlags) {
        this.$modifier = modifier;
        this.$isSelected = isSelected;
        this.$isEnabled = isEnabled;
        this.$leadingIcon = leadingIcon;
        this.$titleText = titleText;
        this.$trailingIcon = trailingIcon;
        this.$actionIcon = actionIcon;
        this.$content = content;
        this.$changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // OR-ing 1 sets bit 0, the same bit the sibling lambdas pass to shouldExecute as the force
        // flag, so the rerun is not skipped. updateChangedFlags then adapts the stored flags
        // before AboutScreen receives them, while all other arguments are passed unchanged from
        // the fields.
        AboutScreenKt.AboutScreen(this.$modifier, this.$isSelected, this.$isEnabled, this.$leadingIcon, this.$titleText, this.$trailingIcon, this.$actionIcon, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1));
    }
}
