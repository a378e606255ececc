package app.widgets.base;

import M3.a_2;

import M3.p_2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import x3.C_2;

/**
 * Each call submits whatever number and text the states hold at that moment.
 */
public final class TextFieldCallback implements a_2 {
   public final p_2 $onSubmit;
   public final MutableIntState $intState;
   public final MutableState $textState;

   public TextFieldCallback(p_2 onSubmit, MutableIntState intState, MutableState textState) {
      this.$onSubmit = onSubmit;
      this.$intState = intState;
      this.$textState = textState;
   }

   @Override
   public Object invoke() {
      // Both states are read here, not at construction; textState must hold a TextFieldValue or
      // the cast throws.
      this.$onSubmit.invoke(this.$intState.getIntValue(), ((TextFieldValue)this.$textState.getValue()).getText());
      return C_2.a;
   }
}
