package app.contacts.picker

import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.ui.compose.util.ExtensionsKt

// kind selects which of the merged lambda bodies runs
internal class ContactRowLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Kinds 0 and 1 ignore value; others need a non-null License, or the cast throws.
        return when (kind) {
            0 -> Unit
            1 -> Unit
            else -> ExtensionsKt.b(value as License)
        }
    }
}
