/*
 * Function0 that returns Unit when kind is 0 and otherwise returns the result of ViewModelLazy.a;
 * it holds no target of its own.
 */
package app.photos;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ViewModelInitAction implements Function0 {
    public final int kind;

    public ViewModelInitAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return ViewModelLazy.a();
        }
    }
}
