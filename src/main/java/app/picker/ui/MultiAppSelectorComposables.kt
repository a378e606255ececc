package app.picker.ui

import androidx.compose.runtime.Composable

/**
 * Holds composable lambdas shared across recompositions
 */
internal object MultiAppSelectorComposables {
    val SelectAppsLabel: @Composable () -> Unit = { MultiAppSelectorLambda(0)() }

    val MultiAppSelectorContent: @Composable () -> Unit = { PreviewLambda(0)() }

    /**
     * This is used as the icon of the clear-selection button in MultiAppSelectorFabLambda.
     */
    val WidgetCategorySpacer: @Composable () -> Unit = { CloseIconLambda()() }
}
