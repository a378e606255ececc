/*
 * A stateless composable lambda that draws the rounded Material PlayArrow icon. The generic invoke
 * unboxes its arguments and delegates to the typed invoke. That method draws the icon between
 * optional paired trace calls, or calls skipToGroupEnd when the composer may skip.
 */
package app.widgets.base;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.PlayArrowKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PlayArrowIconLambda implements Function2 {
   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      this.invoke((Composer)composerArg, (Integer)changedArg);
      return Unit.INSTANCE;
   }

   public final void invoke(Composer $composer, int $changed) {
      // Runs the body unless nothing changed and the composer may skip it
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1013500849, $changed, -1, "example.demo.widgets.base.ComposableSingletons$BaseConfigActivityKt.lambda$1013500849.<anonymous> (BaseConfigActivity.kt:1230)");
         }

         // No description and no modifier are given, so the icon uses its default size and carries
         // no accessibility label.
         IconKt.Icon_ww6aTOc(PlayArrowKt.getPlayArrow(Icons.Rounded.INSTANCE), null, null, 0L, $composer, 48, 12);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When skipped, the previously drawn icon stays in place without being drawn again.
         $composer.skipToGroupEnd();
      }

   }
}
