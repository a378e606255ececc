package app.photos;

import androidx.lifecycle.ViewModelLazy;

import M3.a_2;

import x3.C_2;

/**
 * Kind 0 returns C_2.a and does nothing. Any other kind returns the result of ViewModelLazy.a().
 */
public final class ViewModelInitAction implements a_2 {
    public final int kind;

    public ViewModelInitAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return C_2.a;
            default:
                return ViewModelLazy.a();
        }
    }
}
