/*
 * Function0 whose result depends on kind. Kind 0 counts the packages named in the configuration's
 * appsFolderPackages and returns the count as an Integer. Any other kind sets the captured state,
 * which must then be a MutableState, to false and returns Unit.
 */
package folder.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

import java.util.List;

public final class CountItemsAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final State state;

    public CountItemsAction(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int i = AppsFolderConfigActivity.DEFAULT_VALUE;
                List packagesList;
                String appsFolderPackages = ((WidgetConfiguration) state.getValue()).appsFolderPackages;
                if (appsFolderPackages != null) {
                    // Splits on commas with no limit, so "a,,b," gives [a, , b, ] and the count
                    // below is 2.
                    packagesList = kotlin.text.StringsKt.split(appsFolderPackages, new String[]{","}, false, 0);
                }
                else {
                    // A null package string yields a count of 0, as does an empty list.
                    packagesList = null;
                }
                // Counts the non-blank entries of the comma-separated list.
                int trimmed = 0;
                if (packagesList != null && !packagesList.isEmpty()) {
                    for (Object obj : packagesList) {
                        // The negative check guards overflow of the count and throws through
                        // throwCountOverflow.
                        if (!kotlin.text.StringsKt.isBlank((String) obj) && (trimmed = (trimmed) + 1) < 0) {
                            kotlin.collections.CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                return Integer.valueOf(trimmed);
            }
            default:
                ((MutableState) state).setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
