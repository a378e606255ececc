/*
 * Zero-argument action that reads its single target according to kind. Kind 0 sets a MutableState
 * to false. Kind 1 fetches the image repository from the application-level Hilt entry point. Any
 * other kind launches the contacts picker held by a BaseSocialConfigActivity.
 */
package app.photos;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.social.base.BaseSocialConfigActivity;

import dagger.hilt.android.EntryPointAccessors;

import di.AppEntryPoint;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The constructor takes target first and kind second, which is the reverse of the field order,
     * so callers must match this argument order.
     */
    public DispatchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    MutableState state = (MutableState) target;
                    int stable = PhotosWidgetConfigActivity.$stable;
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Context context = (Context) target;
                    // The lookup goes through the application context, so it also works when an
                    // activity or other non-application Context is passed in, and it yields the
                    // app-wide component.
                    return EntryPointAccessors.INSTANCE.fromApplication(context.getApplicationContext(),
                            AppEntryPoint.class).imageRepository();
                }
            default:
                {
                    ActivityResultLauncher<Unit> contactsPickerLauncher = ((BaseSocialConfigActivity) target).contactsPickerLauncher;
                    Unit unit = Unit.INSTANCE;
                    // The launcher is started with Unit as its input, and that same Unit is
                    // returned as the result.
                    contactsPickerLauncher.launch(unit);
                    return unit;
                }
        }
    }
}
