/*
 * A submit callback that reads the current int from one state and the text of the TextFieldValue
 * in another, then passes both to onSubmit.
 */
package app.widgets.base;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;

public final class TextFieldCallback implements Function0 {
   public final Function2 $onSubmit;
   public final MutableIntState $intState;
   public final MutableState $textState;

   public TextFieldCallback(Function2 onSubmit, MutableIntState intState, MutableState textState) {
      this.$onSubmit = onSubmit;
      this.$intState = intState;
      this.$textState = textState;
   }

   @Override
   public Object invoke() {
      // Both values are read when the callback runs, not when it is built. A textState holding
      // anything other than a TextFieldValue throws ClassCastException here.
      this.$onSubmit.invoke(this.$intState.getIntValue(), ((TextFieldValue)this.$textState.getValue()).getText());
      return Unit.INSTANCE;
   }
}
