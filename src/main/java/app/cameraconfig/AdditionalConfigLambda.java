/*
 * Function2 that calls the activity's AdditionalConfigContent again with the captured modifier and
 * flags. Compose invokes it with a Composer and an integer to restart that content.
 */
package app.cameraconfig;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.widgets.camera.CameraLauncherConfigActivity;

import kotlin.Unit;

public final class AdditionalConfigLambda implements Function2 {
    public final CameraLauncherConfigActivity activity;
    public final Modifier modifier;
    public final int flags;

    /**
     * The flags are the changed-flags value from the original call, kept so the restarted call can
     * be given adjusted flags.
     */
    public AdditionalConfigLambda(CameraLauncherConfigActivity activity, Modifier modifier, int flags) {
        this.activity = activity;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        int index = CameraLauncherConfigActivity.defaultMode;
        // Bit 0 is set before updateChangedFlags adjusts the value, so captured flags of 4 go in
        // as 5 and captured flags of 5 stay 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        activity.AdditionalConfigContent(modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
