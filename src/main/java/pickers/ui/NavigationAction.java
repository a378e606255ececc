/*
 * Zero-argument action with two bodies chosen by variant. Variant 0 passes
 * Config.ConfigMode.Disabled to a callback. Any other value hands the target to NavController.e
 * and returns that result.
 */
package pickers.ui;

import androidx.navigation.NavController;

import app.widgets.compass.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationAction implements Function0 {
    public final int variant;
    /**
     * Its type depends on variant: a Function1 for 0 and a NavController otherwise. A mismatch
     * fails with ClassCastException when invoked.
     */
    public final Object target;

    public NavigationAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Function1) this.target).invoke(Config.ConfigMode.Disabled.INSTANCE);
                return Unit.INSTANCE;
            default:
                return NavController.e((NavController) this.target);
        }
    }
}
