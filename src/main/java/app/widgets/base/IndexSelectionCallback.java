/*
 * Callback that receives a selected index. It stores the index in a shared int state, then
 * notifies the navigation function with that index and the current boolean from a second state.
 */
package app.widgets.base;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexSelectionCallback implements Function1 {
    public final MutableIntState $index$delegate;
    public final Function2 $onNavigate;
    public final MutableState $onSelect$delegate;

    public IndexSelectionCallback(Function2 function2, MutableIntState mutableIntState, MutableState mutableState) {
        this.$index$delegate = mutableIntState;
        this.$onNavigate = function2;
        this.$onSelect$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int iIntValue = ((Integer) obj).intValue();
        // The index is written before onNavigate runs, so code reading the state from inside that
        // callback already sees the new value.
        this.$index$delegate.setIntValue(iIntValue);
        // The boolean state is read at call time, not at construction, and must hold a Boolean or
        // the cast fails.
        this.$onNavigate.invoke(Integer.valueOf(iIntValue), (Boolean) this.$onSelect$delegate.getValue());
        return Unit.INSTANCE;
    }
}
