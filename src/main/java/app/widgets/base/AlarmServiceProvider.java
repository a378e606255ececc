/*
 * A no-argument function whose kind picks one of two jobs on the captured target. Kind 0 flips a
 * boolean MutableState. Any other kind fetches the AlarmManager from a PhotoWidgetAlarmScheduler's
 * context.
 */
package app.widgets.base;

import android.app.AlarmManager;

import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

import app.photos.PhotoWidgetAlarmScheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlarmServiceProvider implements Function0 {
    public final int kind;
    public final Object target;

    public AlarmServiceProvider(final Object obj, final int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // 0 toggles a boolean state, anything else looks up the scheduler's AlarmManager
        switch (this.kind) {
            case 0:
                MutableState mutableState = (MutableState) this.target;
                // The state is read and then written back negated, so true becomes false and false
                // becomes true; a null or non-Boolean value throws.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                // ContextCompat.getSystemService can return null when the service is unavailable;
                // that case becomes an IllegalArgumentException instead of a null result.
                Object systemService = ContextCompat.getSystemService(((PhotoWidgetAlarmScheduler) this.target).context, AlarmManager.class);
                if (systemService != null) {
                    return (AlarmManager) systemService;
                }
                throw new IllegalArgumentException("Required value was null.");
        }
    }
}
