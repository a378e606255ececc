/*
 * Click handler that starts a coroutine to configure the chosen widget for the activity, then
 * returns at once.
 */
package app.ui.main;

import androidx.lifecycle.LifecycleOwnerKt;

import com.talvarex.dev.somethingwidgets.ConfigureWidgetJob;
import com.talvarex.dev.somethingwidgets.MainActivity;
import com.talvarex.dev.somethingwidgets.ui.Widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WidgetLaunchAction implements Function0 {

    public final Widget widget;
    public final MainActivity activity;

    public WidgetLaunchAction(MainActivity activity, Widget widget) {
        this.activity = activity;
        this.widget = widget;
    }

    @Override
    public Object invoke() {
        // The job is tied to the activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed; the empty context keeps that scope's dispatcher.
        kotlinx.coroutines.BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(activity),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ConfigureWidgetJob(activity, widget, null));
        return Unit.INSTANCE;
    }
}
