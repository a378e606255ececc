/*
 * Zero-argument supplier that returns the static field A_2.b each time it is invoked.
 */
package json;

import C5.A_2;
import kotlin.jvm.functions.Function0;

public final class ReturnsASupplier implements Function0 {
    @Override
    public final Object invoke() {
        return A_2.b;
    }
}
