/*
 * No-argument factory that builds a new IntentFilter for the system battery-changed broadcast
 * action on every invocation.
 */
package receivers.intents;

import android.content.IntentFilter;

import com.talvarex.dev.somethingwidgets.service.SupervisorService;

public final class BatteryChangedFilterFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        int i = SupervisorService.$stable;
        return new IntentFilter("android.intent.action.BATTERY_CHANGED");
    }
}
