package app.cameraconfig;

import M3.a_2;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.camera.CameraLauncherConfigActivity;

import x3.C_2;

public final class ToggleAction implements a_2 {
    public final CameraLauncherConfigActivity activity;

    public ToggleAction(CameraLauncherConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = CameraLauncherConfigActivity.defaultMode;
        CameraLauncherConfigActivity this$0 = activity;
        MutableState dialogVisibleState = this$0.dialogVisible;
        // Flips dialogVisible. The state must hold a non-null Boolean, or unboxing throws
        // NullPointerException.
        dialogVisibleState.setValue(!(Boolean) dialogVisibleState.getValue());
        return C_2.a;
    }
}
