/*
 * Adapts a one-argument callback and a fixed AppInfo into a no-argument action. Each invoke passes
 * that same item to the callback, discards the callback's result and returns Unit.
 */
package app.picker.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithArgCallback implements Function0 {

    public final Function1 callback;
    public final AppInfo item;

    public InvokeWithArgCallback(Function1 function1, AppInfo appInfo) {
        this.callback = function1;
        this.item = appInfo;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(this.item);
        return Unit.INSTANCE;
    }
}
