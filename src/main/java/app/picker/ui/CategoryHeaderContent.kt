package app.picker.ui

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda shared across recompositions
 */
internal object CategoryHeaderContent {

    /**
     * The lambda is created once with the object, so every recomposition reuses the same instance.
     */
    val SearchIconWithGlow: @Composable () -> Unit = { SearchIconLambda(0)() }

}
