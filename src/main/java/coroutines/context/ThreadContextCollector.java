package coroutines.context;

import m5.K0_2;

public final class ThreadContextCollector implements M3.p_2 {
    @Override
    public final Object invoke(Object stateArg, Object elementArg) {
        coroutines.context.G_2 state = (coroutines.context.G_2) stateArg;
        B3.h.a_2 element = (B3.h.a_2) elementArg;
        if (element instanceof K0_2) {
            K0_2 contextElement = (K0_2) element;
            // Stores the updateThreadContext result and its element at the same index d, then
            // advances d; b and c need room for every matching element.
            Object updateThreadContext = contextElement.updateThreadContext(state.a);
            int i = state.d;
            state.b[i] = updateThreadContext;
            state.c[i] = contextElement;
            state.d = i + 1;
        }
        return state;
    }
}
