/*
 * Callback that unboxes a Float argument, discards the value and returns Unit.
 */
package app.photos;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatIgnoreCallback implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        ((Float) p0).floatValue();
        return Unit.INSTANCE;
    }
}
