/*
 * Restart lambda that re-invokes the toggle view state composable with the stored theme mode,
 * size, widget index and Glance id whenever its recompose scope runs again.
 */
package g2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.GlanceId;

import app.glance.ThemeMode2;

import kotlin.Unit;

public final class ToggleViewStateWrapper implements Function2 {
    public final ThemeMode2 viewState;
    public final float size;
    public final int widgetIndex;
    public final GlanceId glanceId;
    public final int changedFlags;

    public ToggleViewStateWrapper(ThemeMode2 viewState, float size, int widgetIndex, GlanceId glanceId, int changedFlags) {
        this.viewState = viewState;
        this.size = size;
        this.widgetIndex = widgetIndex;
        this.glanceId = glanceId;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming flag argument is read and discarded. The captured changedFlags, with bit 1
        // set, pass through updateChangedFlags, so the restarted call reuses the change state
        // recorded at creation.
        ActivityBackHandler.toggleViewState(this.viewState, this.size, this.widgetIndex, this.glanceId, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
