/*
 * Zero-argument no-op action that always returns Unit and has no side effects.
 */
package app.photos;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitAction implements Function0 {
    @Override
    public final Object invoke() {
      return Unit.INSTANCE;
    }
  }
