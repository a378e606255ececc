/*
 * Restartable call wrapper that repeats PhotosWidgetPreview with the stored width, defaults and
 * change flags, using the composer passed to invoke. Whatever the class name suggests, what it
 * renders is that preview.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerComposable implements Function2 {
      public final float width;
      public final int changed;
      public final int defaults;

      public SpacerComposable(float width, int changed, int defaults) {
        this.width = width;
        this.changed = changed;
        this.defaults = defaults;
      }

      @Override
      public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The flags have their lowest bit set before updateChangedFlags; for example, 0 becomes 1.
        PhotosWidgetPreviewKt.PhotosWidgetPreview(this.width, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
      }
    }
