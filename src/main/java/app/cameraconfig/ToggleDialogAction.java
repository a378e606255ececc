/*
 * No-argument action that inverts the activity's dialogVisible state on each call, so two calls
 * restore the starting value.
 */
package app.cameraconfig;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.camera.CameraLauncherConfigActivity;

import kotlin.Unit;

public final class ToggleDialogAction implements Function0 {
    public final CameraLauncherConfigActivity activity;

    public ToggleDialogAction(CameraLauncherConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = CameraLauncherConfigActivity.defaultMode;
        CameraLauncherConfigActivity this$0 = activity;
        MutableState dialogState = this$0.dialogVisible;
        // The state must hold a non-null Boolean, because the cast unboxes it before negation.
        dialogState.setValue(!(Boolean) dialogState.getValue());
        return Unit.INSTANCE;
    }
}
