/*
 * Zero-argument callback that reads the mode from the ConfigOptions it holds and passes it to the
 * onSelect function.
 */
package app.photos;

import app.photos.model.ConfigMode;
import app.photos.model.ConfigOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class InvokeWithSelection implements Function0 {
    public final Function1 onSelect;
    public final ConfigOptions state;

    public InvokeWithSelection(Function1 onSelect, ConfigOptions state) {
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The mode is read from state each time invoke runs, not when the callback is built.
        ConfigMode configMode = this.state.mode;
        this.onSelect.invoke(configMode);
        return Unit.INSTANCE;
    }
}
