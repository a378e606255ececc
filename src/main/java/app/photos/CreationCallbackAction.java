/*
 * One Function0 class serves three unrelated callbacks, chosen by the kind value fixed at
 * construction, with target cast to the type each case expects. Kind 0 builds view-model creation
 * extras for the config activity, kind 1 calls l on the target's z field, and any other kind
 * delegates to DecodeTask.decode.
 */
package app.photos;

import androidx.activity.ComponentActivity;

import app.callbacks.Dispatchers2;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;

import dagger.hilt.android.lifecycle.HiltViewModelExtensions;

import image.decode.DecodeTask;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.io.IOException;

public final class CreationCallbackAction implements Function0 {
    public final int kind;
    public final Object target;

    public CreationCallbackAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ComponentActivity activity = (PhotosWidgetConfigActivity) this.target;
                int i = PhotosWidgetConfigActivity.STABLE;
                // Wraps the activity's default creation extras with a Hilt creation callback built
                // from Dispatchers2 with the activity and the value 1, and returns the result.
                return HiltViewModelExtensions.withCreationCallback(activity.getDefaultViewModelCreationExtras(), new Dispatchers2(activity, 1));
            case 1:
                O5.l http2Connection = (O5.l) this.target;
                http2Connection.getClass();
                try {
                    http2Connection.z.l(2, 0, false);
                } catch (IOException e) {
                    O5.a_2 errorCode = O5.a_2.PROTOCOL_ERROR;
                    http2Connection.a(errorCode, errorCode, e);
                }
                return Unit.INSTANCE;
            default:
                return DecodeTask.decode((DecodeTask) this.target);
        }
    }
}
