package json;

import C5.B_2;
import M3.a_2;

/**
 * Takes no input and keeps no state; every call returns B_2.b.
 */
public final class ReturnsBSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return B_2.b;
    }
}
