package app.photos;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandlesProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;

import M3.a_2;

import x3.C_2;

/**
 * Action that switches on kind. The type of owner must match the kind, or the cast throws.
 */
public final class SetFlagAction implements a_2 {
    public final int kind;
    public final Object owner;

    public SetFlagAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                int stable = PhotosWidgetConfigActivity.STABLE;
                ((MutableState) obj).setValue(Boolean.TRUE);
                return C_2.a;
            default:
                // Returns the call's result instead of C_2.a.
                return SavedStateHandlesProvider.a((ViewModelStoreOwner) obj);
        }
    }
}
