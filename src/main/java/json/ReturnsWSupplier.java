/*
 * Zero-argument supplier that returns the static field w_2.b whenever it is invoked.
 */
package json;

import C5.w_2;
import kotlin.jvm.functions.Function0;

public final class ReturnsWSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return w_2.b;
    }
}
