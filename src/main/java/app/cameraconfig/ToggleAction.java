/*
 * No-argument action that flips the activity's dialogVisible state each time it is invoked, then
 * returns Unit.
 */
package app.cameraconfig;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.camera.CameraLauncherConfigActivity;

import kotlin.Unit;

public final class ToggleAction implements Function0 {
    public final CameraLauncherConfigActivity activity;

    public ToggleAction(CameraLauncherConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = CameraLauncherConfigActivity.defaultMode;
        CameraLauncherConfigActivity this$0 = activity;
        MutableState dialogVisibleState = this$0.dialogVisible;
        // The cast unboxes the current value, so the state must hold a non-null Boolean. True
        // becomes false and false becomes true.
        dialogVisibleState.setValue(!(Boolean) dialogVisibleState.getValue());
        return Unit.INSTANCE;
    }
}
