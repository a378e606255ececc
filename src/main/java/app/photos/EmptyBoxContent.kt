package app.photos

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Empty `BoxScope` content.
 */
val EmptyBoxContent: @Composable BoxScope.() -> Unit = {}
