/*
 * Parameterless callback that ignores its kind: both branches just return Unit, giving callers a
 * stored action that has no effect when invoked.
 */
package app.contacts.picker;

/**
 * Parameterless callbacks that do nothing, whatever the {@code kind}.
 */
public final class NoOpAction implements kotlin.jvm.functions.Function0 {

    static final int PERMISSION_REQUEST = 0;

    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case PERMISSION_REQUEST:
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
