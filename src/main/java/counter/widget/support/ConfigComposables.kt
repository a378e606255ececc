/*
 * Keeps composable lambdas as singleton values, so callers reuse one instance each instead of
 * recreating them.
 */
package counter.widget.support

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.about.IconLambda
import app.common.ComposableContentLambda

/**
 * Shared composable lambdas used by the counter configuration screen.
 */
object ConfigComposables {
    val firstLambda = composableLambdaInstance(-384722506, false, ComposableContentLambda(2))
    val secondLambda = composableLambdaInstance(1021125983, false, IconLambda(1))
    /**
     * Wraps the row-scoped OK and Cancel labels as values that can be passed wherever row-scoped
     * button content is expected.
     */
    val okButtonLambda: @Composable RowScope.() -> Unit = { OkButtonContent() }
    val cancelButtonLambda: @Composable RowScope.() -> Unit = { CancelButtonContent() }
}
