/*
 * Function0 that, for kind 0, sets the held MutableState to true and returns Unit; for any other
 * kind it treats owner as a ViewModelStoreOwner and returns SavedStateHandlesProvider.a for it.
 */
package app.photos;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandlesProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SetFlagAction implements Function0 {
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
                return Unit.INSTANCE;
            default:
                return SavedStateHandlesProvider.a((ViewModelStoreOwner) obj);
        }
    }
}
