package app.widgets.base;

import M3.a_2;

import M3.l;

import M3.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;

import x3.C_2;

/**
 * Holds one call's arguments so the same Content call can be replayed; all fields are final and
 * are never changed after construction.
 */
public final class BaseConfigContentLambda implements p_2 {

    public final WidgetConfiguration configuration;
    public final l onPrimaryAction;
    public final l onSecondaryAction;
    public final p_2 content;
    public final boolean enabled;
    public final a_2 onAction;
    public final p_2 icon;
    public final boolean selected;
    public final a_2 onReset;
    public final p_2 label;
    public final boolean visible;
    public final int changedFlags;
    public final int changedFlagsTwo;

   public BaseConfigContentLambda(WidgetConfiguration configuration, l onPrimaryAction, l onSecondaryAction, p_2 content, boolean enabled, a_2 onAction, p_2 icon, boolean selected, a_2 onReset, p_2 label, boolean visible, int changedFlags, int changedFlagsTwo) {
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
      // The | 1 sets the low bit in the first flags word only; the shouldExecute checks read that
      // bit from $changed as their force flag.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
      int updatedFlagsTwo = RecomposeScopeImplKt.updateChangedFlags(changedFlagsTwo);
      // Arguments go by position: the three booleans, the two a_2 callbacks and the three p_2
      // slots each share a type, so a swap still compiles but binds wrongly.
      ConfigContentKt.Content(configuration, onPrimaryAction, onSecondaryAction, content, enabled, onAction, icon, selected, onReset, label, visible, composer, updatedFlags, updatedFlagsTwo);
      return C_2.a;
   }
}
