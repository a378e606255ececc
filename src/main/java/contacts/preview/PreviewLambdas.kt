package contacts.preview

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object PreviewLambdas {

    /**
     * One shared lambda instance, created once and not tracked for recomposition.
     */
    val preview: ComposableLambda = composableLambdaInstance(-527861580, false, PreviewContent(0))
}
