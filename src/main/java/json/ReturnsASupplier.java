package json;

import C5.A_2;
import M3.a_2;

/**
 * Takes no input and keeps no state; every call returns A_2.b.
 */
public final class ReturnsASupplier implements a_2 {
    @Override
    public final Object invoke() {
        return A_2.b;
    }
}
