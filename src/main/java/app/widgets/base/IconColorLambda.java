/*
 * A single Function2 class serves two composable icons, chosen by the variant fixed at
 * construction. invoke unboxes the composer and flag int and dispatches on variant: 0 draws the
 * color palette drawable, and any other value draws the minimum temperature drawable. Both are 24
 * dp and tinted with a constant color. Each branch either draws between paired trace calls or
 * calls skipToGroupEnd when the composer may skip.
 */
package app.widgets.base;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.ui.main.DrawableResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IconColorLambda implements Function2 {
   /**
    * Set once and holds no other state, so a given instance always draws the same one of the two
    * icons.
    */
   public final int variant;

   public IconColorLambda(int variant) {
      this.variant = variant;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // variant 0 draws the color palette icon, any other value the minimum temperature icon
      switch(variant){
          case 0:
              this.invokeColorPaletteIcon(composer, changed);
              break;
          default:
              this.invokeMinTemperatureIcon(composer, changed);
              break;
      }
      return Unit.INSTANCE;
   }

   public final void invokeColorPaletteIcon(Composer $composer, int $changed) {
      // Runs the body unless nothing changed and the composer may skip it
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1684613635, $changed, -1, "example.demo.widgets.base.ComposableSingletons$BaseConfigActivityKt.lambda$-1684613635.<anonymous> (BaseConfigActivity.kt:730)");
         }

         // Fixes both width and height at 24 dp, whatever the drawable's own size.
         Modifier iconModifier = SizeKt.size_3ABfNKs(androidx.compose.ui.Modifier.Companion, Dp.constructor_impl(24));
         // The tint is a constant Color rather than a theme lookup, so it does not follow the
         // active color scheme.
         IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_color_palette, $composer, 0), null, iconModifier, ColorKt.Color(4278884272L), $composer, 3504, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   private final void invokeMinTemperatureIcon(Composer $composer, int $changed) {
      // Worked check: $changed 2 gives (2 & 3) == 2 with bit 0 clear, so the composer may skip.
      // $changed 3 gives 3 != 2, so the body runs.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1417124101, $changed, -1, "example.demo.widgets.weather.ComposableSingletons$WeatherConfigActivityKt.lambda$-1417124101.<anonymous> (WeatherConfigActivity.kt:132)");
         }

         Modifier iconModifier = SizeKt.size_3ABfNKs(androidx.compose.ui.Modifier.Companion, Dp.constructor_impl(24));
         // The layout matches the palette icon; only the drawable and the color constant differ.
         IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_temperature_min, $composer, 0), null, iconModifier, ColorKt.Color(4286629097L), $composer, 3504, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }
}
