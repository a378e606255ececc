/*
 * Restart lambda that replays activity.appSelectorRoute with the state and the two callbacks
 * captured at construction.
 */
package app.picker.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppSelectorRouteUpdater implements Function2 {

    public final AppSelectorActivity activity;
    public final AppSelectorUiState state;

    public AppSelectorRouteUpdater(AppSelectorActivity appSelectorActivity, AppSelectorUiState appSelectorUiState, Function1 function1, Function0 function0, int i) {
        this.activity = appSelectorActivity;
        this.state = appSelectorUiState;
        this.onItemClick = function1;
        this.onConfirm = function0;
        this.changedFlags = i;
    }

    public final Function1 onItemClick;
    public final Function0 onConfirm;
    public final int changedFlags;

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The flags come from the captured changedFlags with bit 0 set before updateChangedFlags;
        // for example, a captured 8 becomes 8 | 1 = 9.
        this.activity.appSelectorRoute(this.state, this.onItemClick, this.onConfirm, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
