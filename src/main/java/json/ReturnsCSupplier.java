/*
 * Zero-argument supplier that returns the static field c_2.b each time it runs.
 */
package json;

import C5.c_2;
import kotlin.jvm.functions.Function0;

public final class ReturnsCSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return c_2.b;
    }
}
