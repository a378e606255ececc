/*
 * Renders a bordered search text field whose value is read from the given state. Its edit handling
 * and decoration box are delegated to lambda objects built around that same state, and the
 * keyboard shows a Done action.
 */
package app.widgets.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.SearchFieldContent(
    textState: MutableState<TextFieldValue>
) {
    // The 16 dp horizontal padding comes before the border, so the border is inset from the
    // parent's edges. innerPadding comes after the border and keeps the text 12 dp and 8 dp inside
    // it.
    val horizontalPadding = 16.dp
    val borderWidth = 1.dp
    val cornerRadius = 8
    val innerPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)

    // Both remember calls have no keys, so each lambda object is built once per composition and
    // stays tied to the textState instance passed on first composition.
    BasicTextField(
        value = textState.value,
        onValueChange = remember { FieldOrLookupLambda(textState, 0) },
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 32.dp)
            .border(
                borderWidth,
                MaterialTheme.colorScheme.primary.copy(alpha = 0.75f),
                RoundedCornerShape(cornerRadius.dp)
            )
            .padding(innerPadding),
        textStyle = inputTextFieldStyle(),
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Done
        ),
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = remember { FieldDecoratorLambda(textState) }
    )
}
