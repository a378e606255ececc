/*
 * A single Function2 class serves two composables, chosen by the variant fixed at construction.
 * invoke casts the composer and flag int and dispatches on variant. Variant 0 runs a body that
 * emits nothing but trace calls, and any other value draws the about drawable as a 24 dp Image.
 * Each branch calls skipToGroupEnd when the composer may skip.
 */
package app.widgets.base;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.ui.main.DrawableResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class VariantComposableLambda implements Function2 {
   /**
    * Read only in invoke. The value 0 selects the empty body, and any other value, negative ones
    * included, selects the about icon.
    */
   public final int variant;

   public VariantComposableLambda(int variant) {
      this.variant = variant;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // variant 0 is the empty config slot, any other value draws the about icon
      switch(variant){
          case 0:
              this.invokeConfigPlaceholder(composer, changed);
              break;
          default:
              this.invokeAboutIcon(composer, changed);
              break;
      }
      return Unit.INSTANCE;
   }

   /**
    * Public, like invokeColorPaletteIcon, so it can be called directly as well as through invoke.
    */
   public final void invokeConfigPlaceholder(Composer $composer, int $changed) {
      // Runs the body unless nothing changed and the composer may skip it
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1767713453, $changed, -1, "example.demo.widgets.base.ComposableSingletons$BaseConfigActivityKt.lambda$-1767713453.<anonymous> (BaseConfigActivity.kt:511)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   private final void invokeAboutIcon(Composer $composer, int $changed) {
      // Worked check: $changed 0 gives 0 != 2, so the body runs. Only $changed values whose low
      // two bits equal 2, with bit 0 clear, let the composer skip.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1906354572, $changed, -1, "example.demo.ui.about.ComposableSingletons$AboutScreenKt.lambda$1906354572.<anonymous> (AboutScreen.kt:238)");
         }
         Modifier iconModifier = SizeKt.size_3ABfNKs(androidx.compose.ui.Modifier.Companion, Dp.constructor_impl(24));
         // Image is used instead of Icon, so the drawable is shown with no tint and in its own
         // colors, with null passed for the description.
         ImageKt.Image(PainterResources_androidKt.painterResource(DrawableResources.ic_about, $composer, 0), null, iconModifier, null, null, 0.0F, null, $composer, 432, 120);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }
}
