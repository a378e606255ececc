/*
 * Two-argument composable content chosen by kind. For kind 0, the three captured fields hold an
 * onChange callback, the ConfigOptions and a MutableState, whatever their names suggest. Kind 0
 * renders the shape picker at options.shape and routes selections through a remembered
 * ShapeSelectedHandler. Any other kind forwards the captured Context, GlanceId and
 * CalendarSmallEventsListWidget, together with the composer and change flags, to
 * provideGlanceContent and returns its result.
 */
package app.photos;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.glance.GlanceId;

import com.talvarex.dev.somethingwidgets.widgets.calendar.small.eventslist.CalendarSmallEventsListWidget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import photoconfig.ConfigOptions;
import pickers.ui.PickersKt;

public final class EventsListContent implements Function2 {
    public final int kind;
    public final Object context;
    public final Object glanceId;
    public final Object widget;

    public EventsListContent(Object context, Object glanceId, Object widget, int kind) {
        this.kind = kind;
        this.context = context;
        this.glanceId = glanceId;
        this.widget = widget;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    Function1 onChange = (Function1) this.context;
                    ConfigOptions options = (ConfigOptions) this.glanceId;
                    MutableState state = (MutableState) this.widget;
                    Composer $composer = (Composer) p0;
                    int $changed = (Integer) p1;
                    // The first argument is true unless the low two bits of $changed equal 2. For
                    // example, with $changed = 6, 6 & 3 is 2, so the argument is false and the
                    // composer may take the skipToGroupEnd branch.
                    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(240316620, $changed, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.PhotoWidgetConfigureScreen.<anonymous>.<anonymous> (PhotoWidgetConfigureScreen.kt:156)");
                        }

                        // The handler is rebuilt only when onChange differs from the last
                        // composition or nothing is cached yet. The state is not part of this
                        // check, so a cached handler keeps the state it was created with.
                        boolean invalid = $composer.changed(onChange);
                        Object remembered = $composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion_2.getEmpty()) {
                            remembered = new ShapeSelectedHandler(onChange, state);
                            $composer.updateRememberedValue(remembered);
                        }
                        Function1 handleShapeChanged = (Function1) remembered;
                        PickersKt.shapePicker(null, options.shape, handleShapeChanged, $composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        $composer.skipToGroupEnd();
                    }

                    return Unit.INSTANCE;
                }
            default:
                return CalendarSmallEventsListWidget.provideGlanceContent((Context) this.context, (GlanceId) this.glanceId, (CalendarSmallEventsListWidget) this.widget, (Composer) p0, (Integer) p1);
        }
    }
}
