package app.photos;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;
import com.google.firebase.sessions.ProcessDataManagerImpl;

import y3.D_2;

import M3.a_2;

import x3.C_2;

/**
 * Action that switches on kind. The type of target must match the kind.
 */
public final class ResetUiStateAction implements a_2 {
    public final int kind;
    public final Object target;

    public ResetUiStateAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = PhotosWidgetConfigActivity.STABLE;
                ((MutableState) this.target).setValue(new PhotoConfigUiState(false, null, D_2.d));
                return C_2.a;
            default:
                return ProcessDataManagerImpl.b((ProcessDataManagerImpl) this.target);
        }
    }
}
