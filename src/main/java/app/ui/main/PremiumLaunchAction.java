/*
 * Click handler that opens the premium screen only while the premium state reads false.
 */
package app.ui.main;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.State;

import com.talvarex.dev.somethingwidgets.MainActivity;
import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Launches premium upsell. */
public final class PremiumLaunchAction implements Function0 {

    public final State premiumState;
    public final MainActivity activity;

    public PremiumLaunchAction(State premiumState, MainActivity activity) {
        this.activity = activity;
        this.premiumState = premiumState;
    }

    @Override
    public Object invoke() {
        // The state is read at click time, so the latest value decides; a null state value would
        // throw when unboxed.
        boolean premiumEnabled = (Boolean) premiumState.getValue();
        if (!premiumEnabled) {
            Context context = activity;
            // The activity is started from the activity context, so no new-task flag is needed.
            context.startActivity(new Intent(context, PremiumActivity.class));
        }
        return Unit.INSTANCE;
    }
}
