/*
 * Restart callback that recomposes ContactLetterHeader with its saved modifier and character.
 */
package app.contacts.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SymbolWrapper implements kotlin.jvm.functions.Function2 {
  public final Modifier modifier;

  public final char symbol;

  public final int $changed;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ((Integer) obj2).getClass();
    // The incoming int is only checked to be an Integer. The saved mask with bit 0 set is passed
    // instead, forcing the header body to run.
    ContactsPickerComposablesKt.ContactLetterHeader(this.modifier, this.symbol, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
    return kotlin.Unit.INSTANCE;
  }

  public SymbolWrapper(Modifier modifier, char c, int i) {
    this.modifier = modifier;
    this.symbol = c;
    this.$changed = i;
  }
}
