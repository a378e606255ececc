/*
 * Two Function0 bodies selected by kind. Kind 0 builds a descriptor through z5.i.e, named
 * kotlin.Unit, with an empty z5.e array and a u0_2 over the captured source. Any other kind sets a
 * MutableState holding a CycleModePickerState to copyWithShow of its current value with false.
 */
package app.holders;

import B5.u0_2;
import B5.v0_2;

import app.photos.CycleModePickerState;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity;

public final class UnitDescriptorProvider implements kotlin.jvm.functions.Function0 {
  public final Object captured;

  // Selects which of the grouped lambda bodies invoke() runs.
  public final int kind;

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        v0_2 unitDescriptorSource = (v0_2) this.captured;
        String serialName = "kotlin.Unit";
        return z5.i.e(serialName, z5.k.d.a, new z5.e[0], new u0_2(unitDescriptorSource, 0));
      default: {
        MutableState mutableState = (MutableState) this.captured;
        int i = PhotosWidgetConfigActivity.STABLE;
        // The value is replaced through setValue, which is what notifies Compose readers of the
        // state.
        mutableState.setValue(CycleModePickerState.copyWithShow((CycleModePickerState) mutableState.getValue(), false));
        return kotlin.Unit.INSTANCE;
      }
    }
  }

  public UnitDescriptorProvider(Object obj, int i) {
    this.kind = i;
    this.captured = obj;
  }
}
