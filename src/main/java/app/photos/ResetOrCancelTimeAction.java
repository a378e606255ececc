/*
 * Zero-argument action that reads its captured state according to kind. Kind 0 writes false into a
 * MutableState and returns Unit. Any other kind returns the last cancel-all time in milliseconds
 * from WorkManager's PreferenceUtils, boxed as the result.
 */
package app.photos;

import androidx.compose.runtime.MutableState;
import androidx.work.impl.utils.PreferenceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetOrCancelTimeAction implements Function0 {
    public final int kind;
    public final Object state;

    public ResetOrCancelTimeAction(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                return ((PreferenceUtils) this.state).getLastCancelAllTimeMillis();
        }
    }
}
