/*
 * Context-available listener for the Hilt base activity that runs its injection step once: it
 * checks and sets the activity's injected flag, then fetches the generated component as
 * ActivityEntryPoint and casts the activity to PhotosWidgetConfigActivity.
 */
package app.photos;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talvarex.dev.somethingwidgets.widgets.photos.Hilt_PhotosWidgetConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class InjectOnContextListener implements OnContextAvailableListener {
    public final Hilt_PhotosWidgetConfigActivity activity;

    public InjectOnContextListener(Hilt_PhotosWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_PhotosWidgetConfigActivity hiltPhotosWidgetConfigActivity = this.activity;
        // The flag is set before the component is touched, so a second context callback on the
        // same activity instance does nothing.
        if (!hiltPhotosWidgetConfigActivity.injected) {
            hiltPhotosWidgetConfigActivity.injected = true;
            ((ActivityEntryPoint) hiltPhotosWidgetConfigActivity.generatedComponent()).getClass();
            PhotosWidgetConfigActivity photosWidgetConfigActivity = (PhotosWidgetConfigActivity) UnsafeCasts.unsafeCast(hiltPhotosWidgetConfigActivity);
        }
    }
}
