/*
 * Zero-argument supplier that returns the static field y_2.b on every invocation.
 */
package json;

import C5.y_2;
import kotlin.jvm.functions.Function0;

public final class ReturnsYSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return y_2.b;
    }
}
