/*
 * Draws one of three fixed pieces of UI by kind, with nothing captured. Kind 0 shows the contacts
 * permission settings message, kind 1 a bottom sheet drag handle in the theme's primary color, and
 * any other kind a widget preview. Each branch asks the composer whether to run, skips its group
 * when told not to, and brackets the drawing with trace calls only while tracing is active.
 */
package app.contacts.picker;

import app.previews.WidgetPreviewKt;
import app.ui.main.StringResIds;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Composable content lambdas sharing one class; {@code kind} selects the body.
 */
public final class MultiComposeLambda implements kotlin.jvm.functions.Function2 {

    static final int PERMISSION_SETTINGS_MESSAGE = 0;
    static final int BETTER_BOTTOM_SHEET_HANDLE = 1;

    /**
     * Set once; 0 and 1 select named branches, and every other value selects the preview.
     */
    public final int kind;

    public MultiComposeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;

        switch (kind) {
            case PERMISSION_SETTINGS_MESSAGE: {
                // The flags' low two bits and low bit decide whether the message is drawn or the
                // old output is kept via skipToGroupEnd.
                if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1324219885, $changed, -1, "com.talvarex.dev.somethingwidgets.ui.contacts.ComposableSingletons$ContactsPickerActivityKt.lambda$-1324219885.<anonymous> (ContactsPickerActivity.kt:484)");
                }

                // Only the string is supplied; mask 131070 leaves every other Text parameter at
                // its default.
                TextKt.Text__4IGK_g(
                        StringResources_androidKt.stringResource(StringResIds.contacts_permission_settings_message, composer, 0),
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
                // Closes the guarded trace section; it runs only if the matching start did.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case BETTER_BOTTOM_SHEET_HANDLE: {
                if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-985430276, $changed, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.ui.ComposableSingletons$BetterModalBottomSheetKt.lambda$-985430276.<anonymous> (BetterModalBottomSheet.kt:30)");
                }

                // Only the color is passed explicitly. The leading null and 0 arguments rely on
                // mask 15, which marks the first four parameters as omitted. The primary color is
                // read from the current MaterialTheme color scheme during composition, so the
                // handle follows the enclosing theme.
                BottomSheetDefaults.INSTANCE.DragHandle_lgZ2HuY(
                        null,
                        0.0f,
                        0.0f,
                        null,
                        MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(),
                        composer,
                        196608,
                        15);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1690654080, $changed, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$-1690654080.<anonymous> (WidgetCategory.kt:769)");
                }

                // Called with 0.0f, no changed flags and mask 1. The mask marks the first
                // parameter as omitted, so it takes its default despite the 0.0f passed.
                WidgetPreviewKt.WidgetPreview(0.0f, composer, 0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
