/*
 * Holds the photo widget screen's composable lambdas as singletons, created once when the object
 * is first accessed and then reused. Each composableLambdaInstance pairs a fixed integer key with
 * a body, and the false argument marks it as not tracked.
 */
package app.photos

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.contacts.picker.CancelButtonOrBoxLambda
import app.picker.ui.ComposableSingletonsLambda
import app.picker.ui.MultiAppSelectorLambda
import app.picker.ui.PreviewLambda

/**
 * Shared composable lambdas of the photo widget configure screen.
 */
object PhotoWidgetComposables {
    val cancelButtonOrBox: ComposableLambda =
        composableLambdaInstance(-1647301909, false, CancelButtonOrBoxLambda(1))
    val screenContent: ComposableLambda =
        composableLambdaInstance(-774727485, false, ConfigureScreenLambda(0))
    val textButtonLabel: ComposableLambda =
        composableLambdaInstance(-2132593105, false, AddButtonText)
    val singletonContent: ComposableLambda =
        composableLambdaInstance(-336090840, false, ComposableSingletonsLambda(1))
    /**
     * emptyBoxContent and placeholderBoxContent both wrap bodies that draw nothing, but they stay
     * separate instances under distinct keys.
     */
    val emptyBoxContent: ComposableLambda =
        composableLambdaInstance(-776809352, false, EmptyBoxContent)
    val placeholderBoxContent: ComposableLambda =
        composableLambdaInstance(1267631277, false, PlaceholderBoxContent)
    val multiAppSelector: ComposableLambda =
        composableLambdaInstance(1002855617, false, MultiAppSelectorLambda(1))
    val previewContent: ComposableLambda =
        composableLambdaInstance(-1143943282, false, PreviewLambda(1))
}
