/*
 * Composable top bar, a Material3 TopAppBar that AppSelectorScaffoldContent supplies as the
 * Scaffold top bar. It shows AppSelectorComposables.title and a navigation icon that
 * AppSelectorNavIconContent builds around onBack. Its colors are read from the current
 * MaterialTheme color scheme at each composition.
 */
package app.picker.ui;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppSelectorTopBarContent implements Function2 {

    public final Function0 onBack;

    public AppSelectorTopBarContent(Function0 function0) {
        this.onBack = function0;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        final int intValue = ((Integer) obj2).intValue();
        // Flags 2 let the composer skip this bar; 0, 1 and 3 draw it.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1245271853, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity.AppSelectorRoute.<anonymous>.<anonymous> (AppSelectorActivity.kt:74)");
            }
            // Remembered under key -637641063, the key AppSelectorNavIconContent traces with, so
            // the icon lambda keeps one identity across recompositions.
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-637641063, true, new AppSelectorNavIconContent(this.onBack), composer, 54);
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            // MaterialTheme.$stable is passed as the flags for each getColorScheme read below.
            int i2 = MaterialTheme.$stable;
            // The container color is the theme background, and the navigation icon and title
            // colors both use onBackground.
            AppBarKt.TopAppBar_GHTll3U((Function2) AppSelectorComposables.title, null, (Function2) composableLambdaRememberComposableLambda, null, 0.0f, null, topAppBarDefaults.topAppBarColors_zjMxDiM(materialTheme.getColorScheme(composer, i2).getBackground_0d7_KjU(), 0L, materialTheme.getColorScheme(composer, i2).getOnBackground_0d7_KjU(), materialTheme.getColorScheme(composer, i2).getOnBackground_0d7_KjU(), 0L, composer, TopAppBarDefaults.$stable << 15, 18), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
