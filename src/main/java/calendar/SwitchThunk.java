/*
 * Defers one of three calls, chosen by kind, each receiving target cast to the type it needs. That
 * type is CalendarPremiumConfigActivity for kind 0, State for kind 1, and
 * AndroidSQLiteDriverConnectionPool for any other kind.
 */
package calendar;

import com.talvarex.dev.somethingwidgets.widgets.calendar.CalendarPremiumConfigActivity;

import androidx.compose.runtime.State;
import androidx.navigation.compose.NavHostKt;
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool;

import kotlin.jvm.functions.Function0;

public final class SwitchThunk implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        // A target that does not match the cast for its kind throws ClassCastException when
        // invoked.
        switch (kind) {
            case 0:
                return CalendarPremiumConfigActivity.permissionLambda((CalendarPremiumConfigActivity) target);
            case 1:
                return NavHostKt.D((State) target);
            default:
                return AndroidSQLiteDriverConnectionPool.a((AndroidSQLiteDriverConnectionPool) target);
        }
    }

    public SwitchThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
