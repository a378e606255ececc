package g2;

import M3.Function0;

import android.content.Context;

import androidx.glance.GlanceId;

import m5.g;
import m5.j0_2;

import x3.Unit;

/**
 * Click callback that builds a RefreshLaunchCoroutine for this widget and passes it to g.c. Invoke
 * returns Unit once that call returns.
 */
public final class RefreshLaunchAction implements Function0 {
    public final Context context;
    public final GlanceId glanceId;
    public final int appWidgetId;

    public RefreshLaunchAction(Context context, GlanceId glanceId, int appWidgetId) {
        this.context = context;
        this.glanceId = glanceId;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final Object invoke() {
        g.c(j0_2.d, null, null, new RefreshLaunchCoroutine(this.context, this.glanceId, this.appWidgetId, null), 3);
        return Unit.INSTANCE;
    }
}
