/*
 * Composable content that renders the theme picker as a TriStateSwitch. From the captured list of
 * ThemeMode2 options it builds two parallel lists, the constant names and their label resources.
 * It passes both, with the configuration's current theme name as the selection. The selection
 * callback is wrapped in an OptionSelectionLambda that is remembered and rebuilt only when
 * onSelect changes.
 */
package app.widgets.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;

import java.util.ArrayList;
import java.util.List;

import app.glance.ThemeMode2;

import app.ui.commons.TriStateSwitchKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeOptionsContent implements Function2 {
    public final WidgetConfiguration $configuration;
    public final Function1 $onSelect;
    public final List $options;

    public ThemeOptionsContent(final List list, WidgetConfiguration widgetConfiguration, Function1 function1) {
        this.$options = list;
        this.$configuration = widgetConfiguration;
        this.$onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Flags 2 or 6 give 2 after masking with 3 and let the composer skip; any flags giving 0,
        // 1 or 3 make the body run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1764092553, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.base.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BaseConfigActivity.kt:674)");
            }
            Iterable<ThemeMode2> iterable = this.$options;
            // collectionSizeOrDefault presizes the list to the collection's size, or to 10 for an
            // iterable that is not a Collection.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            // Names and labels come from two passes over the same list, so index i of both lists
            // refers to the same option; changing the order of one loop alone would pair names
            // with the wrong labels.
            for (ThemeMode2 theme : iterable) {
                arrayList.add(theme.name());
            }
            // The stored theme name is passed as is, with no check that it appears in the names
            // list.
            String str = this.$configuration.themeName;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ThemeMode2 theme : iterable) {
                arrayList2.add(Integer.valueOf(theme.labelRes));
            }
            Function1 function1 = this.$onSelect;
            boolean changed = composer.changed(function1);
            Object objRememberedValue = composer.rememberedValue();
            // A new wrapper is stored when onSelect changed or on first composition, when the slot
            // still holds the empty marker; otherwise the earlier wrapper is reused.
            if (changed || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new OptionSelectionLambda(function1, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            // 42f is 42.dp, a Dp being a plain float on the JVM
            TriStateSwitchKt.TriStateSwitch(Modifier.Companion, 42f, arrayList, arrayList2, null, str, (Function1) objRememberedValue, composer, 54, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the switch drawn by the previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
