/*
 * Forwards each Float it receives into a MutableFloatState, so a slider callback can write
 * straight into state.
 */
package pickers.ui;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatStateSetter implements Function1 {
    public final MutableFloatState state;

    public FloatStateSetter(MutableFloatState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed, so a null or non-Float value throws instead of being stored.
        this.state.setFloatValue(((Float) obj).floatValue());
        return Unit.INSTANCE;
    }
}
