package json;

import C5.y_2;
import M3.a_2;

/**
 * Takes no input and keeps no state; every call returns y_2.b.
 */
public final class ReturnsYSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return y_2.b;
    }
}
