/*
 * Callback that writes false into the held MutableState, so composables reading that state
 * recompose with the flag cleared.
 */
package app.photos;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ClearFlagAction implements Function0 {
    public final MutableState state;

    public ClearFlagAction(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
