/*
 * Holds shared composable lambdas, each building a kind-0 helper and invoking it: the ic_app_store
 * icon and the select_app label.
 */
package app.widget.compose

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val `appStoreIconLambda`: @Composable () -> Unit = { app.widget.compose.ComposableIconLambda(0).invoke() }

    val `selectAppTextLambda`: @Composable () -> Unit = { app.widget.compose.ComposableSelectAppLambda(0).invoke() }
}
