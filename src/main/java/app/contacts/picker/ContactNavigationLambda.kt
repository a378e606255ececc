package app.contacts.picker

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.FragmentNavigator

// kind selects which of the merged lambda bodies runs
internal class ContactNavigationLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Only kind 0 ignores value; other kinds need a non-null CreationExtras, or the cast
        // throws.
        return when (kind) {
            0 -> Unit
            else -> FragmentNavigator.k(value as CreationExtras)
        }
    }
}
