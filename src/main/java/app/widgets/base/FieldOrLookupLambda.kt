package app.widgets.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.mikepenz.aboutlibraries.util.b

// Shared function object: kind 0 stores a text field value, any other kind resolves a string through a map
class FieldOrLookupLambda(val field: Any, val label: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? {
        // The casts throw ClassCastException if value or field has the wrong type. For kind 0,
        // value must be a non-null TextFieldValue.
        when (label) {
            0 -> {
                (field as MutableState<TextFieldValue>).value = value as TextFieldValue
                return Unit
            }
            else -> return b(value as String, field as Map<String, Any>)
        }
    }
}
