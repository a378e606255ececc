package app.widgets.base

import androidx.compose.runtime.internal.composableLambdaInstance
import app.lambdas.ConfigurationUpdateBlock

/**
 * Container for composable lambdas used in the widget configuration screen.
 *
 * Each lambda is created using composableLambdaInstance, allowing them to be used as
 * parameters in other composable functions while maintaining proper composition context.
 */

internal object ConfigComposableLambdas {
    /**
     * Built once at object initialization. Its key must stay distinct from the other keys in this
     * object.
     */
    val settingsLambda = composableLambdaInstance(
        key = 545539428,
        tracked = false,
        block = ConfigurationUpdateBlock(2))

    /**
     * Text button label for the widget configuration.
     */
    val textButtonLambda = composableLambdaInstance(
        key = -1977972072,
        tracked = false,
        block = TextButtonContent())
}
