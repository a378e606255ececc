/*
 * Single-argument callback whose behavior is fixed by its kind code. Kind 0 unboxes a Float
 * argument, discards it and returns Unit. Any other kind passes a Context argument to
 * ActivityNavigator.c and returns what that call returns.
 */
package app.photos;

import android.content.Context;

import androidx.navigation.ActivityNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityNavigatorFactory implements Function1 {
    public final int kind;

    public ActivityNavigatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                {
                    ((Float) p0).floatValue();
                    return Unit.INSTANCE;
                }
            default:
                return ActivityNavigator.c((Context) p0);
        }
    }
}
