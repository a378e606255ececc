/*
 * No-argument factory that builds a new IntentFilter for the ringer-mode-changed broadcast action
 * each time it is invoked.
 */
package receivers.intents;

import android.content.IntentFilter;

import com.talvarex.dev.somethingwidgets.service.SupervisorService;

public final class RingerModeFilterFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        int i = SupervisorService.$stable;
        return new IntentFilter("android.media.RINGER_MODE_CHANGED");
    }
}
