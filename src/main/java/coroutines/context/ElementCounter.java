package coroutines.context;

import m5.K0_2;

public final class ElementCounter implements M3.p_2 {
    @Override
    public final Object invoke(Object countArg, Object elementArg) {
        B3.h.a_2 element = (B3.h.a_2) elementArg;
        if (element instanceof K0_2) {
            Integer num = countArg instanceof Integer ? (Integer) countArg : null;
            // A non-Integer count, such as an element returned earlier, counts as 1, so the second
            // matching element yields 2.
            int count = num != null ? num.intValue() : 1;
            // A zero count yields the element itself.
            if (count == 0) {
                return element;
            }
            Object valueOf = Integer.valueOf(count + 1);
            return valueOf;
        }
        // Elements that are not K0_2 pass the count through unchanged.
        return countArg;
    }
}
