/*
 * Function0 with two behaviours chosen by kind: kind 0 resets a MutableState to a fresh
 * PhotoConfigUiState, and any other kind returns ProcessDataManagerImpl.b applied to the target.
 */
package app.photos;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;
import com.google.firebase.sessions.ProcessDataManagerImpl;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ResetUiStateAction implements Function0 {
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
                ((MutableState) this.target).setValue(new PhotoConfigUiState(false, null, SetsKt.emptySet()));
                return Unit.INSTANCE;
            default:
                return ProcessDataManagerImpl.b((ProcessDataManagerImpl) this.target);
        }
    }
}
