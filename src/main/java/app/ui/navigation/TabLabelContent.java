/*
 * Composable slot content for one tab's label. It shows the item's title as Material 3 Text, in
 * bold when the bold flag is true and in normal weight otherwise, and skips the group when Compose
 * allows it.
 */
package app.ui.navigation;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

public final class TabLabelContent implements Function2 {

    public final TabBarItem item;
    public final boolean bold;

    public TabLabelContent(TabBarItem tabBarItem, boolean bold) {
        this.item = tabBarItem;
        this.bold = bold;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1569858249, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.navigation.TabView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TabView.kt:73)");
            }
            String str = this.item.title;
            FontWeight.Companion companion = FontWeight.Companion;
            // Mask 131038 has every bit from 0 to 16 set except bits 0 and 5. So only the text and
            // the font weight come from the arguments, and all other parameters use their
            // defaults.
            TextKt.Text__4IGK_g(str, null, 0L, 0L, null, this.bold ? companion.getBold() : companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
