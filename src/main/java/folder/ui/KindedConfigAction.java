/*
 * Function0 with two kinds that share two Object fields. Kind 0 reads the current
 * WidgetConfiguration from the state and launches the activity's appSelectorLauncher with its
 * appsFolderPackages string. Other kinds treat the first field as a one-argument callback and call
 * it with the second field cast to TimePickerState.
 */
package folder.ui;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.State;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

public final class KindedConfigAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object activity;
    public final Object configState;

    /**
     * The meaning of each field depends on kind, and a wrong pairing fails with ClassCastException
     * in invoke.
     */
    public KindedConfigAction(int kind, Object activity, Object configState) {
        this.kind = kind;
        this.activity = activity;
        this.configState = configState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AppsFolderConfigActivity activity = (AppsFolderConfigActivity) this.activity;
                State config = (State) configState;
                activity.appSelectorLauncher.launch(((WidgetConfiguration) config.getValue()).appsFolderPackages);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((kotlin.jvm.functions.Function1) this.activity).invoke((TimePickerState) this.configState);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
