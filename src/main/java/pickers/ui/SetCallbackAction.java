/*
 * Confirm action that wraps the interval held in the shared state in a Config.ConfigMode.Timed and
 * passes it to the callback.
 */
package pickers.ui;

import androidx.compose.runtime.MutableState;

import app.widgets.compass.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SetCallbackAction implements Function0 {
    public final Function1 onConfirm;
    public final MutableState state;

    public SetCallbackAction(Function1 onConfirm, MutableState state) {
        this.onConfirm = onConfirm;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The state is read when the action runs, not at construction, so the latest interval
        // written to it is sent. The cast fails if the state holds anything other than a
        // Config.Interval.
        Config.ConfigMode.Timed timed = new Config.ConfigMode.Timed((Config.Interval) this.state.getValue());
        this.onConfirm.invoke(timed);
        return Unit.INSTANCE;
    }
}
