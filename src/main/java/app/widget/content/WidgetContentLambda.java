/*
 * Composable content selected by lambdaId: id 0 composes the screentime progressbar widget, id 1
 * the big current-weather widget, and any other id the cycle-mode picker of the photos config
 * activity. For ids 0 and 1, $size holds a GlanceId. For any other id, $size holds a MutableState
 * of CycleModePickerState and $context must be a PhotosWidgetConfigActivity. A mismatched pairing
 * fails with ClassCastException.
 */
package app.widget.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.glance.GlanceId;

import compose.CallbackLambda;

import pickers.ui.ConfigModePickerKt;

import config.ConfigMode;

import app.photos.CycleModePickerState;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.screentime.progressbar.ScreentimeProgressbarWidget;
import com.talvarex.dev.somethingwidgets.widgets.weather.big.current.WeatherBigCurrentWidget;

public final class WidgetContentLambda implements Function2 {
    public final int lambdaId;
    public final Context $context;
    public final Object $size;

    public WidgetContentLambda(Context context, Object possibleSizes, int i) {
        this.lambdaId = i;
        this.$context = context;
        this.$size = possibleSizes;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.lambdaId) {
            case 0:
                // The flags are passed through unchanged, and the widget call's return value is
                // returned directly.
                return ScreentimeProgressbarWidget.composeWidgetContent(this.$context, (GlanceId) this.$size, (Composer) composer, ((Integer) num).intValue());
            case 1:
                return WeatherBigCurrentWidget.WeatherBigCurrentWidget(this.$context, (GlanceId) this.$size, (Composer) composer, ((Integer) num).intValue());
            default:
                Composer composer2 = (Composer) composer;
                int changed = (Integer) num;
                // Same skip check as the other composable bodies: low bits equal to 2 let the
                // composer skip the picker.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1511311784, changed, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (PhotosWidgetConfigActivity.kt:199)");
                    }
                    // Reading the state inside composition subscribes this body, so a new cycle
                    // mode triggers recomposition.
                    ConfigMode cycleMode = ((CycleModePickerState) ((MutableState) this.$size).getValue()).cycleMode;
                    // Remember pattern: a new CallbackLambda is built on first composition (empty
                    // slot) or when the activity instance has changed. Otherwise the stored one is
                    // reused, so the picker receives a stable callback.
                    boolean invalid = composer2.changedInstance((PhotosWidgetConfigActivity) this.$context);
                    Object remembered = composer2.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        Object value = new CallbackLambda((PhotosWidgetConfigActivity) this.$context, (MutableState) this.$size);
                        composer2.updateRememberedValue(value);
                        remembered = value;
                    }
                    ConfigModePickerKt.ConfigModePicker(cycleMode, (Function1) remembered, null, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
