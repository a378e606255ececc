/*
 * Action on one boolean MutableState whose behavior is fixed by kind at construction.
 */
package app.ui.main;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {

    public final int kind;
    public final MutableState state;

    public StateUpdateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Only kind 0 toggles; any other kind, for example 1, sets true, so repeated calls leave
        // the state true.
        switch (kind) {
        case 0: {
            // toggle
            MutableState ms = state;
            // The unboxing throws if the state holds null.
            ms.setValue(!((Boolean) ms.getValue()).booleanValue());
            return Unit.INSTANCE;
        }
        default: {
            // set true
            state.setValue(true);
            return Unit.INSTANCE;
        }
        }
    }
}
