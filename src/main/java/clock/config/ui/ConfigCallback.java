/*
 * No-argument callback that acts on a config activity in one of two ways, picked by kind. Both
 * branches cast the stored activity, so the kind must match the activity's real class.
 */
package clock.config.ui;

import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.clock.base.BaseClockConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.counter.CounterConfigActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConfigCallback implements Function0 {
    /**
     * 0 expects a BaseClockConfigActivity and any other value a CounterConfigActivity; a mismatch
     * throws ClassCastException when the callback is invoked.
     */
    public final int kind;
    public final BaseConfigActivity activity;

    public ConfigCallback(BaseConfigActivity baseConfigActivity, int i) {
        this.kind = i;
        this.activity = baseConfigActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 shows the clock dialog; any other kind hides the counter's date picker.
        switch (this.kind) {
            case 0:
                BaseClockConfigActivity baseClockConfigActivity = (BaseClockConfigActivity) this.activity;
                int i = BaseClockConfigActivity.requestCode;
                baseClockConfigActivity.setShowDialog(true);
                break;
            default:
                CounterConfigActivity counterConfigActivity = (CounterConfigActivity) this.activity;
                int i2 = CounterConfigActivity.requestCode;
                // Sets the backing delegate of showDatePicker to false directly rather than
                // through a setter.
                counterConfigActivity.showDatePicker$delegate.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
