/*
 * Restart lambda that replays activity.appSelectorRoute with the captured state, onItemClick,
 * onBack and onConfirm, in the order that call expects.
 */
package app.picker.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiAppSelectorRouteUpdater implements Function2 {

    public final AppSelectorUiState state;
    public final Function0 onBack;
    public final MultiAppSelectorActivity activity;

    /**
     * The constructor order is activity, state, onItemClick, onBack, onConfirm, then the flags;
     * since both callbacks are Function0, swapping those two arguments would exchange onBack and
     * onConfirm without any error.
     */
    public MultiAppSelectorRouteUpdater(MultiAppSelectorActivity multiAppSelectorActivity, AppSelectorUiState appSelectorUiState, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.activity = multiAppSelectorActivity;
        this.state = appSelectorUiState;
        this.onItemClick = function1;
        this.onBack = function0;
        this.onConfirm = function02;
        this.changedFlags = i;
    }

    public final Function1 onItemClick;
    public final Function0 onConfirm;
    public final int changedFlags;

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is set on the captured flags before updateChangedFlags; for example, 4 becomes 5.
        this.activity.appSelectorRoute(this.state, this.onItemClick, this.onBack, this.onConfirm, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
