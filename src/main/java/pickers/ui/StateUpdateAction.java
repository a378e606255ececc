/*
 * Switches the shared mode state to a timed mode. When the captured mode already is timed, its
 * interval is kept; otherwise Config.Interval.DEFAULT is used.
 */
package pickers.ui;

import androidx.compose.runtime.MutableState;

import app.widgets.compass.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {
    public final Config.ConfigMode mode;
    public final MutableState state;

    public StateUpdateAction(Config.ConfigMode mode, MutableState state) {
        this.mode = mode;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object creator = Config.ConfigMode.Timed.CREATOR;
        Config.ConfigMode mode = this.mode;
        Config.ConfigMode.Timed timed;
        // A null mode or a mode of any other kind leaves timed null.
        if (mode instanceof Config.ConfigMode.Timed) {
            timed = (Config.ConfigMode.Timed) mode;
        } else {
            timed = null;
        }
        // Keep the current interval when already timed, else start from the default one
        Config.Interval interval;
        // A Timed mode whose interval field is null also falls back to the default.
        if (timed == null || (interval = timed.interval) == null) {
            interval = Config.Interval.DEFAULT;
        }
        // A new Timed object is always written, even when the mode was already timed with the same
        // interval.
        Config.ConfigMode.Timed updated = new Config.ConfigMode.Timed(interval);
        this.state.setValue(updated);
        return Unit.INSTANCE;
    }
}
