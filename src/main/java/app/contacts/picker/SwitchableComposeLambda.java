/*
 * Draws one of two fixed pieces of UI by kind: kind 0 the permission settings title text, any
 * other kind the photos widget preview. Both branches skip their group when the composer reports
 * no need to run. They bracket the drawing with trace calls only while tracing is active.
 */
package app.contacts.picker;

import app.photos.PhotosWidgetPreviewKt;

import app.ui.main.StringResIds;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Composable content lambdas sharing one class; {@code kind} selects the body.
 */
public final class SwitchableComposeLambda implements kotlin.jvm.functions.Function2 {

    static final int PERMISSION_SETTINGS_TITLE = 0;

    public final int kind;

    public SwitchableComposeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Unboxed once; both branches use it for the skip decision and pass it to traceEventStart.
        int $changed = (Integer) changedObj;

        switch (kind) {
            case PERMISSION_SETTINGS_TITLE: {
                // When shouldExecute declines, skipToGroupEnd keeps the title drawn last time and
                // the method returns Unit at once.
                if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1191896140, $changed, -1, "com.talvarex.dev.somethingwidgets.ui.contacts.ComposableSingletons$ContactsPickerActivityKt.lambda$-1191896140.<anonymous> (ContactsPickerActivity.kt:483)");
                }

                // The text comes from the string resource for the current configuration. Mask
                // 131070 leaves all other Text parameters at their defaults.
                TextKt.Text__4IGK_g(
                        StringResources_androidKt.stringResource(StringResIds.permission_settings_title, composer, 0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Same skip rule as the title branch, applied to the preview.
                if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(433618262, $changed, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$433618262.<anonymous> (WidgetCategory.kt:725)");
                }

                // Mask 1 marks the first parameter as omitted, so the passed 0.0f is replaced by
                // its default.
                PhotosWidgetPreviewKt.PhotosWidgetPreview(0.0f, composer, 0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
