package app.photos;

import M3.a_2;

import x3.C_2;

/**
 * Action that does nothing and always returns C_2.a.
 */
public final class EmptyAction implements a_2 {
    @Override
    public final Object invoke() {
        return C_2.a;
    }
}
