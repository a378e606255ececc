/*
 * Forwards Android's active media session changes to MediaTrackingService by handing it the first
 * controller in the reported list.
 */
package app.media;

import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ActiveSessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final MediaTrackingService $service;

    public ActiveSessionsListener(MediaTrackingService service) {
        this.$service = service;
    }

    @Override
    public final void onActiveSessionsChanged(List list) {
        MediaTrackingService service = this.$service;
        // A null or empty list, or a null first entry, leaves the service untouched; sessions
        // after the first are ignored.
        if (list != null) {
            MediaController controller = (MediaController) CollectionsKt.firstOrNull(list);
            if (controller != null) {
                service.updateController(controller);
            }
        }
    }
}
