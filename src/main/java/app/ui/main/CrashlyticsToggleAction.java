/*
 * Switch callback that stores the new checked value in the UI state and flips Crashlytics
 * collection.
 */
package app.ui.main;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Toggles crash collection. */
public final class CrashlyticsToggleAction implements Function1 {

    public final MainActivity activity;
    public final MutableState toggleState;

    public CrashlyticsToggleAction(MainActivity activity, MutableState toggleState) {
        this.activity = activity;
        this.toggleState = toggleState;
    }

    @Override
    public Object invoke(Object a1) {
        Boolean value = (Boolean) a1;

        // The state is updated first so the switch reflects the choice before the Crashlytics
        // call.
        toggleState.setValue(value);

        boolean wasEnabled = FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled();
        // The setting is inverted from its current value rather than taken from value; for
        // example, enabled collection becomes disabled whatever the argument is.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!wasEnabled);

        return Unit.INSTANCE;
    }
}
