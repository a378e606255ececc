/*
 * Callback that starts a refresh coroutine for one widget and returns Unit at once, without
 * waiting for that coroutine.
 */
package g2;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import androidx.glance.GlanceId;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

import kotlin.Unit;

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
        // The coroutine runs in GlobalScope with an empty context and default start. It is
        // therefore scheduled immediately and is bound to no lifecycle or job that this class
        // holds.
        BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshLaunchCoroutine(this.context, this.glanceId, this.appWidgetId, null));
        return Unit.INSTANCE;
    }
}
