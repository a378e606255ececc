/*
 * No-argument factory that constructs a fresh SoundModeReceiver on each invocation, so every
 * caller gets its own instance.
 */
package receivers.intents;

import com.talvarex.dev.somethingwidgets.core.receivers.SoundModeReceiver;
import com.talvarex.dev.somethingwidgets.service.SupervisorService;

public final class SoundModeReceiverFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        int i = SupervisorService.$stable;
        return new SoundModeReceiver();
    }
}
