/*
 * Top-level content lambda for the config activity: when Compose runs it, it wraps the screen
 * built by ActivityContentLambda kind 0 in a remembered composable lambda and shows it inside
 * PreviewSurface.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import preview.PreviewSurfaceKt;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class OnCreateContentLambda implements Function2 {
    public final PhotosWidgetConfigActivity activity;

    public OnCreateContentLambda(PhotosWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        int i = PhotosWidgetConfigActivity.STABLE;
        // The low two bits of changed decide skipping: with changed = 2 the first argument is
        // false, so the body runs only if the composer is not skipping, otherwise the group is
        // skipped; with changed = 0 the first argument is true and the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace events are recorded only while a composition trace is running, and each start
            // is paired with the end below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-626506611, changed, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity.onCreate.<anonymous> (PhotosWidgetConfigActivity.kt:88)");
            }
            PreviewSurfaceKt.PreviewSurface(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1385946967, true, new ActivityContentLambda(this.activity, 0), composer, 54), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
