/*
 * A no-argument action whose kind decides how the captured target is used. Kind 0 asks for battery
 * optimisation to be ignored for a Context. Kind 1 calls NavDeepLink.f on a deep link. Any other
 * kind runs a wrapped function.
 */
package app.widgets.base;

import android.content.Context;

import androidx.navigation.NavDeepLink;

import app.ui.dialog.PermissionUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavDeepLinkAction implements Function0 {
    public final int kind;
    public final Object target;

    public NavDeepLinkAction(final Object obj, final int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PermissionUtilsKt.requestIgnoreBatteryOptimization((Context) this.target);
                return Unit.INSTANCE;
            case 1:
                // This branch returns the helper's result directly rather than Unit.
                return NavDeepLink.f((NavDeepLink) this.target);
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
