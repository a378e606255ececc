/*
 * Composable content for the corner radius control of the photo widget configuration screen. It
 * shows cornerRadiusPicker at the captured options' cornerRadius. Changes go to a remembered
 * StateUpdatingCallback built from onChange and the captured state.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import callbacks.StateUpdatingCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import photoconfig.ConfigOptions;
import pickers.ui.PickersKt;

public final class SliderComposable implements Function2 {
      public final ConfigOptions options;
      public final Function1 onChange;
      public final MutableState state;

      public SliderComposable(ConfigOptions options, Function1 onChange, MutableState state) {
        this.options = options;
        this.onChange = onChange;
        this.state = state;
      }

      @Override
      public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = (Integer) p1;
        // The first argument is true unless changed & 3 equals 2. For example, changed = 3 gives
        // 3, so the body runs, while changed = 2 lets the composer skip to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                221804725,
                changed,
                -1,
                "com.talvarex.dev.somethingwidgets.widgets.photos.PhotoWidgetConfigureScreen.<anonymous>.<anonymous> (PhotoWidgetConfigureScreen.kt:170)");
          }
          float cornerRadius = options.cornerRadius;
          Function1 onChange = this.onChange;
          // The callback is rebuilt only when onChange changes or nothing has been remembered yet,
          // so recompositions hand the picker the same instance.
          boolean invalid = composer.changed(onChange);
          Object remembered = composer.rememberedValue();
          if (invalid || remembered == Composer.Companion_2.getEmpty()) {
            remembered = new StateUpdatingCallback(onChange, state, 1);
            composer.updateRememberedValue(remembered);
          }
          PickersKt.cornerRadiusPicker(cornerRadius, (Function1) remembered, null, composer, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
    }
