/*
 * Adapts a one-argument callback to a no-argument one by binding a fixed AppInfo, so a click
 * handler can pass the item it was built for.
 */
package folder.ui;

import app.picker.ui.AppInfo;

// Invoke a callback with a captured argument.
public final class InvokeWithArgAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 block;
    public final AppInfo argument;

    public InvokeWithArgAction(kotlin.jvm.functions.Function1 block, AppInfo argument) {
        this.block = block;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        block.invoke(argument);
        return kotlin.Unit.INSTANCE;
    }
}
