/*
 * Captures every argument of one ConfigContentKt.Content call so the call can be run again later
 * as a two-argument function taking a Composer and a flags value. The constructor only stores the
 * thirteen values. invoke casts the composer, recomputes both flag words from the stored ones and
 * calls Content with the stored values in the same order. The changedArg given to invoke is never
 * read; the stored flag words are used in its place.
 */
package app.widgets.base;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;

import kotlin.Unit;

public final class BaseConfigContentLambda implements Function2 {

    public final WidgetConfiguration configuration;
    public final Function1 onPrimaryAction;
    public final Function1 onSecondaryAction;
    public final Function2 content;
    public final boolean enabled;
    public final Function0 onAction;
    public final Function2 icon;
    public final boolean selected;
    public final Function0 onReset;
    public final Function2 label;
    public final boolean visible;
    /**
     * Content takes two separate flag ints, so both words are kept and each is updated on its own
     * in invoke.
     */
    public final int changedFlags;
    public final int changedFlagsTwo;

   public BaseConfigContentLambda(WidgetConfiguration configuration, Function1 onPrimaryAction, Function1 onSecondaryAction, Function2 content, boolean enabled, Function0 onAction, Function2 icon, boolean selected, Function0 onReset, Function2 label, boolean visible, int changedFlags, int changedFlagsTwo) {
      this.configuration = configuration;
      this.onPrimaryAction = onPrimaryAction;
      this.onSecondaryAction = onSecondaryAction;
      this.content = content;
      this.enabled = enabled;
      this.onAction = onAction;
      this.icon = icon;
      this.selected = selected;
      this.onReset = onReset;
      this.label = label;
      this.visible = visible;
      this.changedFlags = changedFlags;
      this.changedFlagsTwo = changedFlagsTwo;
   }

   // Recomposes the content with the captured arguments
   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Bit 0 is ORed in before the update, so a stored value of 4 enters updateChangedFlags as 5;
      // the second word gets no such bit.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
      int updatedFlagsTwo = RecomposeScopeImplKt.updateChangedFlags(changedFlagsTwo);
      // The argument order must match Content's parameter list exactly: the composer follows
      // visible, and the two updated flag words come last.
      ConfigContentKt.Content(configuration, onPrimaryAction, onSecondaryAction, content, enabled, onAction, icon, selected, onReset, label, visible, composer, updatedFlags, updatedFlagsTwo);
      return Unit.INSTANCE;
   }
}
