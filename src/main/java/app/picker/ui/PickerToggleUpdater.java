/*
 * Restart lambda that replays AppSelectorScreenKt.AppItem for one captured AppInfo, its selected
 * flag and the toggle callback. The fields are final, so a changed selection needs a new instance.
 */
package app.picker.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerToggleUpdater implements Function2 {

    public final AppInfo item;
    public final boolean selected;

    public PickerToggleUpdater(AppInfo appInfo, boolean z, Function1 function1, int i) {
        this.item = appInfo;
        this.selected = z;
        this.onToggle = function1;
        this.changedFlags = i;
    }

    public final Function1 onToggle;
    public final int changedFlags;

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The captured flags have bit 0 set before updateChangedFlags; for example, 0 becomes 1.
        AppSelectorScreenKt.AppItem(this.item, this.selected, this.onToggle, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
