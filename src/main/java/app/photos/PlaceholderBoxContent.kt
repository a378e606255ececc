package app.photos

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Empty `BoxScope` content.
 */
val PlaceholderBoxContent: @Composable BoxScope.() -> Unit = {}
