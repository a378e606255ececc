/*
 * Holds eleven shared composable lambda instances, created once when the object is first accessed
 * and reused by every caller. Each instance pairs a block with its own fixed integer key, and no
 * two keys here are equal. The key identifies the lambda's group to the Compose runtime, so a key
 * should stay stable. With tracked set to false, the runtime does not record recompose scopes on
 * these instances, which suits blocks built once from constructor arguments.
 */
package app.widgets.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Container for composable lambdas.
 *
 * Each lambda is created using composableLambdaInstance, allowing them to be used as
 * parameters in other composable functions while maintaining proper composition context.
 */
internal object ComposableLambdas {
    val contentLambda1 = composableLambdaInstance(
        key = -1767713453,
        tracked = false,
        block = VariantComposableLambda(0)
    )
    val contentLambda2 = composableLambdaInstance(
        key = -24655354,
        tracked = false,
        block = ThemeIconLambda()
    )
    val contentLambda3 = composableLambdaInstance(
        key = -1684613635,
        tracked = false,
        block = IconColorLambda(0)
    )
    val contentLambda4 = composableLambdaInstance(
        key = -1245241732,
        tracked = false,
        block = AddButtonLabel()
    )
    val contentLambda5 = composableLambdaInstance(
        key = 548128686,
        tracked = false,
        block = PlaceholderLambdaOne()
    )
    /**
     * This is the only block written inline. It calls BatteryMessageContent as an extension on the
     * AnimatedVisibilityScope supplied at invocation, so that content runs within the caller's
     * animation scope.
     */
    val contentLambda6 = composableLambdaInstance(
        key = 1524100,
        tracked = false,
        block = @Composable { scope: AnimatedVisibilityScope -> scope.BatteryMessageContent() }
    )
    val contentLambda7 = composableLambdaInstance(
        key = 1545838437,
        tracked = false,
        block = PlaceholderLambdaTwo()
    )
    val contentLambda8 = composableLambdaInstance(
        key = 1738946696,
        tracked = false,
        block = PlaceholderLambdaThree()
    )
    val contentLambda9 = composableLambdaInstance(
        key = -2146722988,
        tracked = false,
        block = HomeIconLambda()
    )
    val contentLambda10 = composableLambdaInstance(
        key = -1471562862,
        tracked = false,
        block = ComposableSingleton(0)
    )
    val contentLambda11 = composableLambdaInstance(
        key = 1013500849,
        tracked = false,
        block = PlayArrowIconLambda()
    )
}
