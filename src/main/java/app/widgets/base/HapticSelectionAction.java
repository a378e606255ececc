/*
 * A callback that writes a fixed int into a shared MutableIntState and then plays a confirm haptic
 * on the given View, returning Unit so it fits Function0.
 */
package app.widgets.base;

import kotlin.jvm.functions.Function0;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;

public final class HapticSelectionAction implements Function0 {

   public final int value;
   public final View view;
   public final MutableIntState selectedState;

    public HapticSelectionAction(int value, View view, MutableIntState selectedState) {
        this.value = value;
        this.view = view;
        this.selectedState = selectedState;
    }

   @Override
   public Object invoke() {
       // The state is set first, and the boolean that performHapticFeedback returns is ignored, so
       // the selection changes whether or not feedback plays.
       selectedState.setIntValue(value);
       view.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
       return Unit.INSTANCE;
   }
}
