/*
 * Holds two composable lambdas created once and shared, so every caller reuses the same instances;
 * lambda2 draws the help row.
 */
package app.ui.main

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {
    val lambda1: ComposableLambda = composableLambdaInstance(1927306969, false, MainActivityComposableLambda(0))
    val lambda2: ComposableLambda = composableLambdaInstance(-1743723082, false, ComposableSingletonLambda(0))
}
