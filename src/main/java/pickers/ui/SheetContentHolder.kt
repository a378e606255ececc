/*
 * Holds one shared composable lambda, created with a fixed key and untracked, whose body is
 * MultiComposeLambda(1).
 */
package pickers.ui

import androidx.compose.runtime.internal.composableLambdaInstance
import app.contacts.picker.MultiComposeLambda

object SheetContentHolder {
    private const val CONTENT_SCOPE_KEY = -985430276

    internal val contentLambda = composableLambdaInstance(
        key = CONTENT_SCOPE_KEY,
        tracked = false,
        block = MultiComposeLambda(1)
    )
}
