/*
 * Fold step that, for each ThreadContextElement, calls updateThreadContext with state.a and stores
 * the returned value in state.b and the element in state.c at slot state.d, then advances d.
 */
package coroutines.context;

import kotlinx.coroutines.ThreadContextElement;

public final class ThreadContextCollector implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object stateArg, Object elementArg) {
        coroutines.context.G_2 state = (coroutines.context.G_2) stateArg;
        kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) elementArg;
        if (element instanceof ThreadContextElement) {
            ThreadContextElement contextElement = (ThreadContextElement) element;
            Object updateThreadContext = contextElement.updateThreadContext(state.a);
            // Both arrays need a free slot for each matching element, else the write throws.
            int i = state.d;
            state.b[i] = updateThreadContext;
            state.c[i] = contextElement;
            state.d = i + 1;
        }
        return state;
    }
}
