/*
 * Zero-argument factory whose behavior is fixed by its kind code. Kind 0 returns Unit, and kind 1
 * returns the result of SavedStateRegistryImpl.b. Any other kind builds a new WiFiStateReceiver,
 * giving a fresh instance on each call.
 */
package app.photos;

import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.talvarex.dev.somethingwidgets.core.receivers.WiFiStateReceiver;
import com.talvarex.dev.somethingwidgets.service.SupervisorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WiFiReceiverFactory implements Function0 {
    public final int kind;

    public WiFiReceiverFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return SavedStateRegistryImpl.b();
            default:
                {
                    int stable = SupervisorService.$stable;
                    return new WiFiStateReceiver();
                }
        }
    }
}
