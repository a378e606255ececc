/*
 * Draws nothing, filling a BoxScope content slot that must take a composable.
 */
package pickers.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Composable
fun BoxScope.EmptyBoxLambda() {
}
