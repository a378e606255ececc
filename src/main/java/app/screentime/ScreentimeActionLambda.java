/*
 * Runs one of two no-argument actions picked by kind, using index as the object the action needs.
 * Kind 0 opens the system usage access settings screen from a ScreentimeConfigActivity. Any other
 * kind passes index, as a MutableState, to SharedLibrariesKt.b and returns its result.
 */
package app.screentime;

import android.content.Intent;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimeConfigActivity;
import com.mikepenz.aboutlibraries.ui.compose.m3.SharedLibrariesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreentimeActionLambda implements Function0 {
    public final int kind;

    public final Object index;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ScreentimeConfigActivity screentimeConfigActivity = (ScreentimeConfigActivity) this.index;
                int i = ScreentimeConfigActivity.$stable;
                // startActivity throws ActivityNotFoundException if no activity handles this
                // action.
                screentimeConfigActivity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                return Unit.INSTANCE;
            default:
                return SharedLibrariesKt.b((MutableState) this.index);
        }
    }

    public ScreentimeActionLambda(Object obj, int i) {
        this.kind = i;
        this.index = obj;
    }
}
