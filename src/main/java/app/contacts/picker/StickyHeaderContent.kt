package app.contacts.picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Sticky letter header of the contacts picker list.
class StickyHeaderContent(
    val letter: Char
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Scope and index are unused; every header shows only its letter.
        ContactLetterHeader(null, letter)
    }
}
