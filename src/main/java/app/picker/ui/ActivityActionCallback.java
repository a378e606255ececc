/*
 * Bundles several unrelated no-argument actions into one Function0 and picks one by the integer
 * given at construction. The target is stored untyped and cast inside each case. The caller must
 * pair each id with a target of the matching type, or invoke throws ClassCastException.
 */
package app.picker.ui;

import android.app.Activity;

import androidx.navigation.fragment.NavHostFragment;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity;
import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimePremiumConfigActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import util.ArraySupport;

public final class ActivityActionCallback implements Function0 {

    public final int actionId;
    public final Object target;

    public ActivityActionCallback(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public Object invoke() {
        int intValue = this.actionId;
        Object target = this.target;
        // Ids 0 to 2 select a fixed action; every other id, negatives included, falls through to
        // the default case over an Object[] target.
        switch (intValue) {
            case 0:
                Activity activity = (AppSelectorActivity) target;
                // Result code 0 is Activity.RESULT_CANCELED, so whoever started the selector sees
                // a cancel when it finishes.
                activity.setResult(0);
                activity.finish();
                return Unit.INSTANCE;
            case 1:
                return ScreentimePremiumConfigActivity.onCreate$lambda$0((ScreentimePremiumConfigActivity) target);
            case 2:
                return NavHostFragment.f((NavHostFragment) target);
            default:
                return ArraySupport.of((Object[]) target);
        }
    }
}
