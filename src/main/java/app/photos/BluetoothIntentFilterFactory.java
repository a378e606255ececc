/*
 * Zero-argument factory whose behavior is fixed by its kind code. Kind 0 returns Unit. Any other
 * kind returns a new IntentFilter for the Bluetooth adapter state-changed action, creating a fresh
 * filter on each call.
 */
package app.photos;

import android.content.IntentFilter;

import com.talvarex.dev.somethingwidgets.service.SupervisorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BluetoothIntentFilterFactory implements Function0 {
    public final int kind;

    public BluetoothIntentFilterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                {
                    int stable = SupervisorService.$stable;
                    return new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
                }
        }
    }
}
