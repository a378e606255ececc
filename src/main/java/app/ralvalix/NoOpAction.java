package app.ralvalix;

/**
 * Parameterless callbacks that do nothing, whatever the {@code kind}.
 */
public final class NoOpAction implements M3.a_2 {

    static final int PERMISSION_REQUEST = 0;

    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Both branches return the same unit value, so any kind is accepted and nothing happens.
        switch (kind) {
            case PERMISSION_REQUEST:
                return x3.C_2.a;
            default:
                return x3.C_2.a;
        }
    }
}
