package folder.ui;

import app.picker.ui.AppInfo;

// Invoke a callback with a captured argument.
public final class InvokeWithArgAction implements M3.a_2 {
    public final M3.l block;
    public final AppInfo argument;

    public InvokeWithArgAction(M3.l block, AppInfo argument) {
        this.block = block;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Every call passes the same AppInfo reference captured at construction.
        block.invoke(argument);
        return x3.C_2.a;
    }
}
