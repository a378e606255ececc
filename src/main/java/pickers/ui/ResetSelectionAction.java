/*
 * Action that writes Config.ConfigMode.Disabled into the shared mode state, whatever mode it held
 * before.
 */
package pickers.ui;

import androidx.compose.runtime.MutableState;

import app.widgets.compass.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetSelectionAction implements Function0 {
    public final MutableState state;

    public ResetSelectionAction(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.state.setValue(Config.ConfigMode.Disabled.INSTANCE);
        return Unit.INSTANCE;
    }
}
