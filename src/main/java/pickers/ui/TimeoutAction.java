/*
 * Zero-argument action with two bodies chosen by variant. Variant 0 replaces the shared interval
 * state with a copy made from its current value, 0L and TimeUnit.MINUTES. Any other value just
 * invokes the wrapped Function0.
 */
package pickers.ui;

import androidx.compose.runtime.MutableState;

import app.widgets.compass.Config;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimeoutAction implements Function0 {
    public final int variant;
    /**
     * A MutableState holding a Config.Interval for variant 0, and a Function0 otherwise. A
     * mismatch fails with ClassCastException.
     */
    public final Object target;

    public TimeoutAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                MutableState state = (MutableState) this.target;
                state.setValue(Config.Interval.copy((Config.Interval) state.getValue(), 0L, TimeUnit.MINUTES, 1));
                return Unit.INSTANCE;
            }
            default:
                Function0 function0 = (Function0) this.target;
                // Its result is discarded, and Unit is returned instead.
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
