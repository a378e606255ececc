/*
 * Zero-argument action that clears the captured shouldReset flag by writing false to it, then
 * returns Unit. It does not read the flag first, so repeated calls simply leave it false.
 */
package app.photos;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public final MutableState shouldReset;

    public ResetFlagAction(MutableState shouldReset) {
      this.shouldReset = shouldReset;
    }

    @Override
    public final Object invoke() {
      int stable = PhotosWidgetConfigActivity.$stable;
      shouldReset.setValue(Boolean.FALSE);
      return Unit.INSTANCE;
    }
}
