package app.about;

import M3.a_2;
import M3.l;
import M3.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import x3.C_2;

/**
 * Restart lambda: when the AboutScreen scope recomposes, it calls AboutScreen again with the
 * arguments captured at the first call.
 */
public final class ContentLambda implements p_2 {
    public final a_2 $actionIcon;
    public final int $changedFlags;
    public final l $content;
    public final boolean $isEnabled;
    public final boolean $isSelected;
    public final a_2 $leadingIcon;
    public final Modifier $modifier;
    public final a_2 $titleText;
    public final a_2 $trailingIcon;

    public ContentLambda(Modifier modifier, boolean isSelected, boolean isEnabled, a_2 leadingIcon, a_2 titleText, a_2 trailingIcon, a_2 actionIcon, l content, int changedFlags) {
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
        return C_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // OR-ing 1 into the changed flags forces this call to execute rather than skip.
        AboutScreenKt.AboutScreen(this.$modifier, this.$isSelected, this.$isEnabled, this.$leadingIcon, this.$titleText, this.$trailingIcon, this.$actionIcon, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1));
    }
}
