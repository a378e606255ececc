/*
 * Zero-argument factory whose behavior is fixed by its kind code. Kind 0 does nothing and returns
 * Unit. Any other kind builds and returns a new BatteryStateReceiver, so each call yields a
 * separate receiver instance.
 */
package app.photos;

import com.talvarex.dev.somethingwidgets.core.receivers.BatteryStateReceiver;
import com.talvarex.dev.somethingwidgets.service.SupervisorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BatteryReceiverFactory implements Function0 {
    public final int kind;

    public BatteryReceiverFactory(int kind) {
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
                    return new BatteryStateReceiver();
                }
        }
    }
}
