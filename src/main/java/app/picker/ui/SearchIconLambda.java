/*
 * Two composable bodies chosen by classId. Value 0 draws the outlined Material search icon with a
 * localized content description and a fixed color. Any other value shows the calendar countdown
 * widget preview. Both branches skip when Compose allows it and wrap their content in trace
 * markers while tracing is on.
 */
package app.picker.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.main.StringResIds;
import app.widget.countdown.CalendarCountdownWidgetPreviewKt;

public final class SearchIconLambda implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged composable lambdas this instance runs.
    public final int classId;

    /**
     * Any value other than 0 selects the countdown preview branch.
     */
    public SearchIconLambda(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The first argument is false only when changed's low two bits equal 2, which lets
                // an unchanged icon be skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1643650942, changed, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.ComposableSingletons$AppSelectorScreenKt.lambda$-1643650942.<anonymous> (AppSelectorScreen.kt:129)");
                    }
                    // The content description comes from the string resource for search, so it
                    // follows the device language. The color is a fixed packed ARGB value and does
                    // not follow the theme. The null modifier leaves the icon at its default size.
                    IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.Outlined.INSTANCE), StringResources_androidKt.stringResource(StringResIds.search, composer, 0), (Modifier) null, ColorKt.Color(4284900966L), composer, 3072, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Moves the composer past the skipped group so later groups stay aligned.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(328532174, changed, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$328532174.<anonymous> (WidgetCategory.kt:357)");
                    }
                    // A scale of 0.0f is passed along with the composer, so the preview uses its
                    // own built-in content.
                    CalendarCountdownWidgetPreviewKt.CalendarCountdownWidgetPreview(0.0f, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping advances the composer past this group in the same way as the search
                    // icon branch.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
