package app.cameraconfig;

import M3.a_2;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.camera.CameraLauncherConfigActivity;

import x3.C_2;

public final class ToggleDialogAction implements a_2 {
    public final CameraLauncherConfigActivity activity;

    public ToggleDialogAction(CameraLauncherConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = CameraLauncherConfigActivity.defaultMode;
        CameraLauncherConfigActivity this$0 = activity;
        MutableState dialogState = this$0.dialogVisible;
        // Same toggle as ToggleAction. A null in dialogVisible throws on unboxing.
        dialogState.setValue(!(Boolean) dialogState.getValue());
        return C_2.a;
    }
}
