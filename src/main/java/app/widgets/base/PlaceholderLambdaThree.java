/*
 * A composable lambda that draws nothing. The typed invoke either opens and immediately closes a
 * trace section when tracing is on, or calls skipToGroupEnd when the composer allows a skip. The
 * generic invoke only casts its two arguments and returns Unit.
 */
package app.widgets.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PlaceholderLambdaThree implements Function2 {
   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      this.invoke((Composer)composerArg, (Integer)changedArg);
      return Unit.INSTANCE;
   }

   public final void invoke(Composer $composer, int $changed) {
      // Runs the body unless nothing changed and the composer may skip it
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1738946696, $changed, -1, "example.demo.widgets.base.ComposableSingletons$BaseConfigActivityKt.lambda$1738946696.<anonymous> (BaseConfigActivity.kt:1137)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping keeps the composer's group structure consistent even though the body has
         // nothing to emit.
         $composer.skipToGroupEnd();
      }

   }
}
