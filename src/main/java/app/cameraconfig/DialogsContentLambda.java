/*
 * Function2 that calls the activity's DialogsContent again with the captured modifier and changed
 * flags. Compose invokes it with a Composer and an integer when that dialog content must be
 * restarted.
 */
package app.cameraconfig;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.widgets.camera.CameraLauncherConfigActivity;

import kotlin.Unit;

public final class DialogsContentLambda implements Function2 {
    public final CameraLauncherConfigActivity activity;

    public final int flags;
    public final Modifier modifier;

    /**
     * The flags are the changed-flags value from the first call, kept so they can be adjusted for
     * the restarted call.
     */
    public DialogsContentLambda(CameraLauncherConfigActivity activity, Modifier modifier, int flags) {
        this.activity = activity;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer foo = (Composer) o;
        ((Integer) o2).intValue();
        int index = CameraLauncherConfigActivity.defaultMode;
        // Bit 0 is forced on before updateChangedFlags runs, so captured flags of 2 go in as 3.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        activity.DialogsContent(modifier, foo, updatedFlags);
        return Unit.INSTANCE;
    }
}
