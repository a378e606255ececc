/*
 * Restart lambda that replays AppSelectorScreenKt.SearchBar with the five values captured at
 * construction.
 */
package app.picker.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerFieldUpdater implements Function2 {

    public final Modifier modifier;
    public final boolean enabled;
    public final String summary;
    public final String title;

    /**
     * The parameters come in the same order SearchBar receives them, with the flags added last.
     */
    public PickerFieldUpdater(String str, Function1 function1, boolean z, String str2, Modifier modifier, int i) {
        this.title = str;
        this.onValueChange = function1;
        this.enabled = z;
        this.summary = str2;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    public final Function1 onValueChange;
    public final int changedFlags;

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is ORed into the captured flags before updateChangedFlags; for example, a captured
        // 0 becomes 1.
        AppSelectorScreenKt.SearchBar(this.title, this.onValueChange, this.enabled, this.summary, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
