/*
 * Slider callback that replaces the shared state's Config.Interval with one made by
 * Config.Interval.copy from the current value and the slider position.
 */
package pickers.ui;

import androidx.compose.runtime.MutableState;

import app.widgets.compass.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatStateUpdater implements Function1 {
    public final MutableState state;

    public FloatStateUpdater(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        float floatValue = (Float) value;
        MutableState state = this.state;
        // The cast to long drops the fraction, so 2.9f becomes 2. The null and 2 are passed to
        // copy unchanged.
        state.setValue(Config.Interval.copy((Config.Interval) state.getValue(), (long) floatValue, null, 2));
        return Unit.INSTANCE;
    }
}
