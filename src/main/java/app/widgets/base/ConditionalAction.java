/*
 * Runs one of two captured actions depending on a boolean fixed at construction, so every
 * invocation takes the same branch.
 */
package app.widgets.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final boolean $condition;
    public final Function0 $ifFalse;
    public final Function0 $ifTrue;

    /**
     * The constructor takes the true branch first, the false branch second and the condition last.
     */
    public ConditionalAction(Function0 function0, Function0 function02, boolean z) {
        this.$condition = z;
        this.$ifTrue = function0;
        this.$ifFalse = function02;
    }

    @Override
    public final Object invoke() {
        if (this.$condition) {
            this.$ifTrue.invoke();
        } else {
            this.$ifFalse.invoke();
        }
        return Unit.INSTANCE;
    }
}
