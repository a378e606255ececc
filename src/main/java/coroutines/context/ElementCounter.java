/*
 * Fold step over coroutine context elements that counts ThreadContextElement entries and passes
 * the accumulator through unchanged for every other element.
 */
package coroutines.context;

import kotlinx.coroutines.ThreadContextElement;

public final class ElementCounter implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object countArg, Object elementArg) {
        kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) elementArg;
        if (element instanceof ThreadContextElement) {
            Integer num = countArg instanceof Integer ? (Integer) countArg : null;
            // A null or non-Integer accumulator counts as 1, so the first match returns 2, and a
            // count of 2 gives 3.
            int count = num != null ? num.intValue() : 1;
            // A zero count yields the element itself.
            if (count == 0) {
                return element;
            }
            Object valueOf = Integer.valueOf(count + 1);
            return valueOf;
        }
        return countArg;
    }
}
