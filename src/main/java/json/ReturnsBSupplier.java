/*
 * Zero-argument supplier that returns the static field B_2.b on every call.
 */
package json;

import C5.B_2;
import kotlin.jvm.functions.Function0;

public final class ReturnsBSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return B_2.b;
    }
}
