package app.picker.ui

import androidx.compose.runtime.Composable

/**
 * Holds composable lambdas shared across recompositions
 */
internal object AppSelectorComposables {
    /**
     * Each call builds a ComposableSingletonsLambda with kind 0, which draws the app selector
     * title.
     */
    val SelectAppLabel: @Composable () -> Unit = { ComposableSingletonsLambda(0)() }

    val AppSelectorPlaceholder: @Composable () -> Unit = { BackArrowLambda(0)() }
}
