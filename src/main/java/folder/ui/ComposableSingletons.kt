/*
 * Holds four composable lambdas created once when the object initializes, each wrapping the kind-0
 * variant of one content class, so callers share these instances instead of building new ones.
 */
package folder.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {
  val appStoreIcon: ComposableLambda = composableLambdaInstance(-242392008, false, ComposableLambdaIcon(0))

  val appsFolderLabel: ComposableLambda = composableLambdaInstance(1356757050, false, ComposableLambdaLabel(0))

  val reorderGridIcon: ComposableLambda = composableLambdaInstance(1613445331, false, ComposableLambdaGrid(0))

  val iconsPackIcon: ComposableLambda = composableLambdaInstance(-1756448849, false, ComposableLambdaPack(0))
}
