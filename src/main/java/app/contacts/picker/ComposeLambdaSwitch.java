/*
 * Draws one of two fixed pieces of UI by kind. Kind 0 shows PermissionDeniedContent wired to a
 * remembered callback that does nothing; any other kind shows the Whatsapp small text social
 * widget preview. Both branches skip their group when the composer reports no need to run, and
 * wrap the drawing in an optional trace section.
 */
package app.contacts.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.social.SocialIcon;
import app.social.SocialSmallTextWidgetPreviewKt;

/**
 * Composable content lambdas sharing one class; {@code kind} selects the body.
 */
public final class ComposeLambdaSwitch implements kotlin.jvm.functions.Function2 {

    static final int PERMISSION_DENIED_CONTENT = 0;

    public final int kind;

    public ComposeLambdaSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;

        switch (kind) {
            case PERMISSION_DENIED_CONTENT: {
                if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(245291597, $changed, -1, "com.talvarex.dev.somethingwidgets.ui.contacts.ComposableSingletons$ContactsPickerActivityKt.lambda$245291597.<anonymous> (ContactsPickerActivity.kt:543)");
                }

                // On the first composition this reads Composer's empty marker, so the NoOpAction
                // is created once and stored. Later recompositions get the same instance back,
                // keeping the callback's identity stable for PermissionDeniedContent.
                Object rememberedAction = composer.rememberedValue();
                if (rememberedAction == Composer.Companion.getEmpty()) {
                    rememberedAction = new NoOpAction(NoOpAction.PERMISSION_REQUEST);
                    composer.updateRememberedValue(rememberedAction);
                }

                // The handler passed here is a NoOpAction, whose invoke only returns Unit, so
                // calling it has no effect.
                ContactsPickerComposablesKt.PermissionDeniedContent(
                        (kotlin.jvm.functions.Function0) rememberedAction,
                        composer,
                        6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Same skip rule as kind 0: when shouldExecute declines, skipToGroupEnd keeps the
                // previous preview.
                if (!composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2054217876, $changed, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$2054217876.<anonymous> (WidgetCategory.kt:788)");
                }

                // Fixes the preview to the Whatsapp icon, with 0.0f as its first argument.
                SocialSmallTextWidgetPreviewKt.SocialSmallTextWidgetPreview(
                        0.0f,
                        SocialIcon.Whatsapp,
                        composer,
                        48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
