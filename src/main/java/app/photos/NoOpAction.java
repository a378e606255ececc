/*
 * Placeholder Function0 that performs no work and just returns Unit.
 */
package app.photos;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
