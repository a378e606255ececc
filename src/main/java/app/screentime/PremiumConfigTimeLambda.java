/*
 * Forwards a composer call to ScreentimePremiumConfigActivity.timePickerContent with the captured
 * time and activity, and returns whatever that call returns.
 */
package app.screentime;

import androidx.compose.runtime.Composer;

import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimePremiumConfigActivity;

import java.time.LocalTime;

import kotlin.jvm.functions.Function2;

public final class PremiumConfigTimeLambda implements Function2 {
    public final LocalTime time;
    public final ScreentimePremiumConfigActivity activity;

    /**
     * The constructor takes the activity first and the time second, the reverse of the field
     * order, so callers must pass them in this order.
     */
    public PremiumConfigTimeLambda(ScreentimePremiumConfigActivity screentimePremiumConfigActivity, LocalTime localTime) {
        this.time = localTime;
        this.activity = screentimePremiumConfigActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        return ScreentimePremiumConfigActivity.timePickerContent(this.time, this.activity, composer, intValue);
    }
}
