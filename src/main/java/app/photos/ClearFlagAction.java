package app.photos;

import androidx.compose.runtime.MutableState;

import M3.a_2;

import x3.C_2;

/**
 * Sets the held flag to false. Calling it again has no further effect.
 */
public final class ClearFlagAction implements a_2 {
    public final MutableState state;

    public ClearFlagAction(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.FALSE);
        return C_2.a;
    }
}
