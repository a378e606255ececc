/*
 * Zero-argument callback whose behaviour is chosen by mode: mode 0 reads a LazyGridState and
 * returns a scroll-based offset as a Float, and any other mode opens the system notification
 * listener settings from a MediaWidgetsConfigActivity and returns Unit.
 */
package app.home.grid;

import android.content.Intent;

import androidx.compose.foundation.lazy.grid.LazyGridState;

import com.talvarex.dev.somethingwidgets.widgets.media.MediaWidgetsConfigActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MediaSettingsAction implements Function0 {

    public final int mode;

    /**
     * A LazyGridState for mode 0 and a MediaWidgetsConfigActivity otherwise; a mismatched pair
     * fails with ClassCastException.
     */
    public final Object target;

    public MediaSettingsAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                // Scroll offset of the first grid item, scaled down
                LazyGridState lazyGridState = (LazyGridState) target;
                float offset = 0.0f;
                if (!lazyGridState.getLayoutInfo().getVisibleItemsInfo().isEmpty()) {
                    if (lazyGridState.getFirstVisibleItemIndex() == 0) {
                        // The offset is scaled by 0.6, so 100 px scrolled gives 60; once item 0 is
                        // no longer first, or nothing is visible, the result stays 0.
                        offset = ((float) lazyGridState.getFirstVisibleItemScrollOffset()) * 0.6f;
                    }
                }
                return Float.valueOf(offset);
            default:
                MediaWidgetsConfigActivity mediaWidgetsConfigActivity = (MediaWidgetsConfigActivity) target;
                int defaultCode = MediaWidgetsConfigActivity.DEFAULT_CODE;
                mediaWidgetsConfigActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                return Unit.INSTANCE;
        }
    }
}
