/*
 * Restart lambda for ConfigContentKt.SettingsListItem. It captures every argument of one call: the
 * modifier, corner variant, title, scroll flag and four content slots. When Compose recomposes it,
 * it replays that call with the same values.
 */
package app.widgets.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigSectionLambda implements Function2 {
    public final int $$default;
    public final int $$changed;
    public final Modifier $modifier;
    public final ButtonVariant $cornerPosition;
    public final String $title;
    public final boolean $canScroll;
    public final Function2 $leadingContent;
    public final Function2 $headlineContent;
    public final Function2 $supportingContent;
    public final Function2 $trailingContent;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on in the captured flags, e.g. 8 becomes 9, while $$default is passed
        // through untouched as the last argument, so the replay uses the same defaults mask as the
        // first call.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        ButtonVariant cornerPosition = this.$cornerPosition;
        String str = this.$title;
        boolean z = this.$canScroll;
        Function2 function2 = this.$leadingContent;
        Function2 function22 = this.$headlineContent;
        Function2 function23 = this.$supportingContent;
        Function2 function24 = this.$trailingContent;
        ConfigContentKt.SettingsListItem(modifier, cornerPosition, str, z, function2, function22, function23, function24, composer, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }

    /**
     * Arguments arrive in SettingsListItem's own order, followed by the changed flags and then the
     * defaults mask.
     */
    public ConfigSectionLambda(Modifier modifier, ButtonVariant cornerPosition, String str, boolean z, Function2 function2, Function2 function22, Function2 function23, Function2 function24, int i, int i2) {
        this.$modifier = modifier;
        this.$cornerPosition = cornerPosition;
        this.$title = str;
        this.$canScroll = z;
        this.$leadingContent = function2;
        this.$headlineContent = function22;
        this.$supportingContent = function23;
        this.$trailingContent = function24;
        this.$$changed = i;
        this.$$default = i2;
    }
}
