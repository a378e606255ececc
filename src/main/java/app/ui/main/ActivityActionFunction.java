/*
 * Packs one of two activity actions into a Kotlin no-argument function, chosen by the index given
 * at construction. Index 0 clears the loading flag of a MainActivity. Any other index hands the
 * activity to ScreentimePremiumConfigActivity.onAction and returns what that returns.
 */
package app.ui.main;

import androidx.appcompat.app.AppCompatActivity;

import com.talvarex.dev.somethingwidgets.MainActivity;
import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimePremiumConfigActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityActionFunction implements Function0 {
    public final AppCompatActivity activity;
    public final int index;

    public ActivityActionFunction(AppCompatActivity appCompatActivity, int i) {
        this.index = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // The cast throws ClassCastException if index 0 is paired with any other activity
                // type.
                MainActivity mainActivity = (MainActivity) this.activity;
                int stable = MainActivity.$stable;
                mainActivity.isLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default:
                return ScreentimePremiumConfigActivity.onAction((ScreentimePremiumConfigActivity) this.activity);
        }
    }
}
