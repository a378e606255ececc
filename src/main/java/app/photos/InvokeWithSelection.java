package app.photos;

import app.photos.model.ConfigMode;
import app.photos.model.ConfigOptions;

import M3.a_2;
import M3.l;

import x3.C_2;

/**
 * Passes the state's current mode to onSelect.
 */
public final class InvokeWithSelection implements a_2 {
    public final l onSelect;
    public final ConfigOptions state;

    public InvokeWithSelection(l onSelect, ConfigOptions state) {
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The mode is read at call time, so later changes to state are seen.
        ConfigMode configMode = this.state.mode;
        this.onSelect.invoke(configMode);
        return C_2.a;
    }
}
