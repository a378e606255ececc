/*
 * Bundles four unrelated no-argument actions in one class, chosen by kind and each using the two
 * captured objects. Kind 0 sets one boolean state true and another false. Kind 1 launches a
 * location request from SunriseConfigActivity. Kind 2 calls a navigator-state helper with a
 * back-stack entry. Any other kind passes a ControlCenterItem to a one-argument callback.
 */
package app.widgets.base;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.talvarex.dev.somethingwidgets.widgets.sunrise.SunriseConfigActivity;

import controls.ControlCenterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfigActionLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfigActionLambda(final int i, final Object obj, final Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = (MutableState) this.first;
                MutableState mutableState2 = (MutableState) this.second;
                mutableState.setValue(Boolean.TRUE);
                mutableState2.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // This branch returns whatever launchLocationRequest returns rather than Unit.
                return SunriseConfigActivity.launchLocationRequest((SunriseConfigActivity) this.first, (State) this.second);
            case 2:
                return NavController.NavControllerNavigatorState.a((NavController.NavControllerNavigatorState) this.first, (NavBackStackEntry) this.second);
            // Every kind above 2, and any negative kind, reaches this branch, so first must be a
            // Function1 and second a ControlCenterItem.
            default:
                ((Function1) this.first).invoke((ControlCenterItem) this.second);
                return Unit.INSTANCE;
        }
    }
}
