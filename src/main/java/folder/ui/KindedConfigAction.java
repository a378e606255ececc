package folder.ui;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.State;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

public final class KindedConfigAction implements M3.a_2 {
    public final int kind;
    public final Object activity;
    public final Object configState;

    public KindedConfigAction(int kind, Object activity, Object configState) {
        this.kind = kind;
        this.activity = activity;
        this.configState = configState;
    }

    @Override
    public final Object invoke() {
        // The field names fit kind 0 only. There activity is an AppsFolderConfigActivity and
        // configState a State of WidgetConfiguration. Otherwise activity holds a callback and
        // configState a TimePickerState.
        switch (kind) {
            case 0: {
                AppsFolderConfigActivity activity = (AppsFolderConfigActivity) this.activity;
                State config = (State) configState;
                // The current package string is read at invoke time and may be null.
                activity.appSelectorLauncher.launch(((WidgetConfiguration) config.getValue()).appsFolderPackages);
                return x3.C_2.a;
            }
            default: {
                ((M3.l) this.activity).invoke((TimePickerState) this.configState);
                return x3.C_2.a;
            }
        }
    }
}
