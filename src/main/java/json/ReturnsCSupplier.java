package json;

import C5.c_2;
import M3.a_2;

/**
 * Takes no input and keeps no state; every call returns c_2.b.
 */
public final class ReturnsCSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return c_2.b;
    }
}
