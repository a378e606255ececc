package json;

import C5.w_2;
import M3.a_2;

/**
 * Takes no input and keeps no state; every call returns w_2.b.
 */
public final class ReturnsWSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return w_2.b;
    }
}
