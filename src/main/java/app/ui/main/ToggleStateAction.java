/*
 * Click handler that flips the activity's showHelpMenu state.
 */
package app.ui.main;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Toggles a boolean state. */
public final class ToggleStateAction implements Function0 {

    public final MainActivity activity;

    public ToggleStateAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        MutableState state = activity.showHelpMenu;
        // The state is read at call time, so two calls cancel out: false becomes true, then false
        // again.
        state.setValue(!((Boolean) state.getValue()).booleanValue());
        return Unit.INSTANCE;
    }
}
