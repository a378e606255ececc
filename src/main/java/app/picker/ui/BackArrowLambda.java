/*
 * Two composable bodies that take a Composer and change flags, with classId picking which one
 * runs. Value 0 draws a 32 dp back arrow by turning the right-arrow drawable 180 degrees and
 * tinting it with the theme's onBackground color. Any other value shows the calendar events widget
 * preview. Both branches follow the same pattern: skip when Compose allows it, otherwise emit the
 * content between optional trace markers.
 */
package app.picker.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.calendar.eventslist.CalendarEventsList;
import app.ui.main.DrawableResources;

public final class BackArrowLambda implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged composable lambdas this instance runs.
    public final int classId;

    /**
     * Any value other than 0 selects the preview branch, so no range check is needed.
     */
    public BackArrowLambda(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The first argument is false only when the low two bits of changed are exactly 2.
                // For example, changed = 2 gives false, so the body may be skipped, while 0 or 1
                // gives true and forces it to run.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(181913014, changed, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.ComposableSingletons$AppSelectorActivityKt.lambda$181913014.<anonymous> (AppSelectorActivity.kt:84)");
                    }
                    // Rotating the right arrow by 180 degrees makes it point left, so one drawable
                    // serves both directions.
                    Modifier rotatedModifier = RotateKt.rotate(SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(32)), 180.0f);
                    // The "Back" text is the icon's content description for accessibility. The
                    // tint is read from the current MaterialTheme, so the arrow follows light and
                    // dark color schemes.
                    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_arrow_right_pixels, composer, 0), "Back", rotatedModifier, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(), composer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping still has to move the composer past this group, or the slot table
                    // would fall out of step with the next sibling.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2015444020, changed, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$-2015444020.<anonymous> (WidgetCategory.kt:347)");
                    }
                    // Only the preview scale and the composer are passed, so the preview draws
                    // with its own built-in content.
                    CalendarEventsList.WidgetPreview(0.0f, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
