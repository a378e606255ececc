/*
 * Supplies Compose content from one captured object, with kind choosing the branch. For kind 0 the
 * target is a ContactsPickerActivity. Four of its view model's StateFlows are collected as
 * lifecycle-aware State objects and handed, along with the activity, to a remembered
 * ContactsPickerContent lambda drawn inside PreviewSurface. Any other kind treats the target as a
 * GlanceId and delegates to CalendarSmallDayWidget.composeContent. The kind and the target's type
 * must match, since each branch casts the target directly.
 */
package app.contacts.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceId;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import preview.PreviewSurfaceKt;

import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;
import com.talvarex.dev.somethingwidgets.widgets.calendar.small.day.CalendarSmallDayWidget;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Composable content lambdas that capture one target object; {@code kind} selects the body.
 * Kind {@link #CONTACTS_PICKER_EVENT_CONTENT} is the content of {@code ContactsPickerActivity.onCreate};
 * any other kind renders the small calendar day widget for a {@link GlanceId}.
 */
public final class ActivityContentLambda implements kotlin.jvm.functions.Function2 {

    static final int CONTACTS_PICKER_EVENT_CONTENT = 0;

    /**
     * Chosen at construction; 0 takes the contacts picker branch and every other value takes the
     * calendar widget branch.
     */
    public final int kind;
    public final Object target;

    public ActivityContentLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;

        switch (kind) {
            case CONTACTS_PICKER_EVENT_CONTENT:
                ContactsPickerActivity activity = (ContactsPickerActivity) target;
                int $changed = (Integer) changedObj;

                // The body runs only when shouldExecute agrees. It is given whether the flags' low
                // two bits differ from 2, plus the low bit. Otherwise skipToGroupEnd skips the
                // group, so the composer's recorded structure stays aligned.
                if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(160115460, $changed, -1, "com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity.onCreate.<anonymous> (ContactsPickerActivity.kt:115)");
                    }

                    // Each flow is collected with nulls and mask 7, so owner, minimum lifecycle
                    // state and coroutine context take their defaults. The four State objects are
                    // read later by ContactsPickerContent, not here.
                    State contactsState = FlowExtKt.collectAsStateWithLifecycle((StateFlow) activity.getViewModel().contacts, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);

                    State hasPermissionState = FlowExtKt.collectAsStateWithLifecycle((StateFlow) activity.getViewModel().hasPermission, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);

                    State showRationaleState = FlowExtKt.collectAsStateWithLifecycle((StateFlow) activity.getViewModel().showRationale, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);

                    State permanentlyDeniedState = FlowExtKt.collectAsStateWithLifecycle((StateFlow) activity.getViewModel().permanentlyDenied, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);

                    // rememberComposableLambda keeps one lambda instance across recompositions,
                    // while the captured State objects let the content read fresh values each
                    // time.
                    PreviewSurfaceKt.PreviewSurface(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-628331910, true, new ContactsPickerContent(activity, permanentlyDeniedState, hasPermissionState, showRationaleState, contactsState), composer, 54), composer, 48, 1);
                    // Closes the trace section only when tracing is running, matching the guarded
                    // start above.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                GlanceId castTarget = (GlanceId) target;

                // There is no skip check in this branch: the raw flags pass straight to the
                // widget's composeContent, and its return value is handed back.
                return CalendarSmallDayWidget.composeContent(castTarget, composer, (Integer) changedObj);
        }
    }
}
