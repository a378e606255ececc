/*
 * Draws one of four fixed pieces of UI, picked by kind, with nothing captured. Kind 0 shows the
 * permission rationale title, kind 1 a 24 dp notification icon, kind 2 the photo widget's interval
 * label, and any other kind a contact item preview. Every branch follows the same pattern: ask the
 * composer whether to run, skip the group if not, and wrap the drawing in an optional trace
 * section.
 */
package app.contacts.picker;

import app.contacts.ContactItemFactory;
import app.ui.main.DrawableResources;
import app.ui.main.StringResIds;

import pickers.ui.ConfigTextComposables;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;

/**
 * Composable content lambdas without captured values; {@code kind} selects the body.
 */
public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {

    static final int PERMISSION_RATIONALE_TITLE = 0;
    static final int MEDIA_PLAYER_CONFIG_ICON = 1;
    static final int PHOTO_WIDGET_CYCLE_INTERVAL_LABEL = 2;

    /**
     * Fixed per instance; values above 2 fall into the contact preview branch.
     */
    public final int kind;

    public ComposeContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Unboxed once for all branches; its low two bits and low bit feed the skip decision.
        int $changed = (Integer) changedObj;

        switch (kind) {
            case PERMISSION_RATIONALE_TITLE: {
                // Returning early after skipToGroupEnd leaves the group's previous output in place
                // instead of redrawing it.
                if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }

                // Trace start and end are both guarded by isTraceInProgress, so no trace call
                // happens when tracing is off.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(751195474, $changed, -1, "com.talvarex.dev.somethingwidgets.ui.contacts.ComposableSingletons$ContactsPickerActivityKt.lambda$751195474.<anonymous> (ContactsPickerActivity.kt:464)");
                }

                // The default mask 131070 has bits 1 through 16 set and bit 0 clear. So only the
                // string is taken as given, and every other Text parameter keeps its default.
                TextKt.Text__4IGK_g(
                        StringResources_androidKt.stringResource(StringResIds.permission_rationale_title, composer, 0),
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
                // Ends the trace section opened above; it must pair with the guarded start.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // This branch reads no state, so its output depends only on resources and the skip
            // flags.
            case MEDIA_PLAYER_CONFIG_ICON: {
                if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(844328931, $changed, -1, "com.talvarex.dev.somethingwidgets.widgets.media.ComposableSingletons$MediaWidgetsConfigActivityKt.lambda$844328931.<anonymous> (MediaWidgetsConfigActivity.kt:86)");
                }

                // Fixes the icon at 24 dp in both dimensions.
                Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24));

                // The content description is null, so the icon carries no spoken label.
                ImageKt.Image(
                        PainterResources_androidKt.painterResource(DrawableResources.ic_notification_statussvg, composer, 0),
                        null,
                        modifier,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case PHOTO_WIDGET_CYCLE_INTERVAL_LABEL: {
                if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1646763372, $changed, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.ui.ComposableSingletons$PhotoWidgetCycleModePickerKt.lambda$-1646763372.<anonymous> (PhotoWidgetCycleModePicker.kt:316)");
                }

                // The label ends with an ellipsis when it overflows. It uses the body-small style
                // of the current MaterialTheme typography.
                ConfigTextComposables.ConfigText(
                        StringResources_androidKt.stringResource(StringResIds.photo_widget_configure_interval_minutes_label, composer, 0),
                        null,
                        0L,
                        0,
                        TextOverflow.Companion.getEllipsis_gIe3tQ8(),
                        1,
                        0L,
                        MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall(),
                        composer,
                        221184,
                        78);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // When the composer reports no need to run, the preview's previous output is kept.
                if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2068406696, $changed, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$2068406696.<anonymous> (WidgetCategory.kt:835)");
                }

                // Draws the preview with 0.0f as its first argument and no changed flags.
                ContactItemFactory.ContactItemPreview(0.0f, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
