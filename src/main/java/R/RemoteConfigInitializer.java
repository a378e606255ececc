/*
 * Builds Firebase Remote Config settings by passing a SwitchLambda created with 0 as the settings
 * builder block.
 */
package R;

import com.google.firebase.remoteconfig.RemoteConfigKt;

import kotlin.jvm.functions.Function0;

public final class RemoteConfigInitializer implements Function0 {
    @Override
    public final Object invoke() {
        return RemoteConfigKt.remoteConfigSettings(new SwitchLambda(0));
    }
}
