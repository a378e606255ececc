/*
 * A stateless composable lambda that draws the theme drawable at 24 dp, tinted with the primary
 * color of the current MaterialTheme. The generic invoke unboxes the Composer and flags and
 * delegates to the typed invoke. That method draws between paired trace calls, or skips the group
 * when the composer allows it.
 */
package app.widgets.base;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.ui.main.DrawableResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ThemeIconLambda implements Function2 {
   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      this.invoke((Composer)composerArg, (Integer)changedArg);
      return Unit.INSTANCE;
   }

   public final void invoke(Composer $composer, int $changed) {
      // Runs the body unless nothing changed and the composer may skip it
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-24655354, $changed, -1, "example.demo.widgets.base.ComposableSingletons$BaseConfigActivityKt.lambda$-24655354.<anonymous> (BaseConfigActivity.kt:664)");
         }

         // The fixed 24 dp size keeps this icon the same size as the other drawable-based icons
         // here.
         Modifier iconModifier = SizeKt.size_3ABfNKs(androidx.compose.ui.Modifier.Companion, Dp.constructor_impl(24));
         // The tint is read from MaterialTheme's color scheme through the composer, so it follows
         // the active scheme, unlike the constant colors elsewhere.
         IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_theme, $composer, 0), null, iconModifier, MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), $composer, 432, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }
}
