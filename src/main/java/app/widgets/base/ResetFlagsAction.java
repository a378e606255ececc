/*
 * Sets two captured boolean states to true in one call, so both flags are raised together.
 */
package app.widgets.base;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagsAction implements Function0 {
    public final MutableState $startFromCurrent;
    public final MutableState $targetedBatteryOptimisation;

    /**
     * The first argument becomes $startFromCurrent and the second $targetedBatteryOptimisation;
     * since both end up true, swapping them at a call site changes nothing.
     */
    public ResetFlagsAction(MutableState mutableState, MutableState mutableState2) {
        this.$startFromCurrent = mutableState;
        this.$targetedBatteryOptimisation = mutableState2;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        this.$startFromCurrent.setValue(bool);
        this.$targetedBatteryOptimisation.setValue(bool);
        return Unit.INSTANCE;
    }
}
