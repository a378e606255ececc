/*
 * Draws the notifications_policy drawable as a Compose content function with no captured state.
 * Invoke receives the Composer and the changed flags and asks the composer whether the body must
 * run. It then emits one Material 3 Icon, or skips the group, with trace events around the drawing
 * when tracing is active.
 */
package app.controls.ui;

import app.ui.main.DrawableResources;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationsPolicyIconLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // skips the body when the composer reports nothing changed
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1381156207, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.controls.ComposableSingletons$BaseControlCenterConfigActivityKt.lambda$-1381156207.<anonymous> (BaseControlCenterConfigActivity.kt:128)");
            }
            // The size, null description and paint flags match the other icon lambdas; only the
            // drawable and the packed color long differ. Nothing here reads the changed flags, so
            // every run produces the same icon.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.notifications_policy, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), ColorKt.Color(4280101732L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, this call leaves the composer's recorded group untouched
            // instead of emitting anything.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
