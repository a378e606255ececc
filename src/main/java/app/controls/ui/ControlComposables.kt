package app.controls.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared singletons. Each numeric key must stay unique, because the Compose runtime uses it as the
 * group identity of its lambda.
 */
internal object ControlComposables {
    @JvmField
    val bodyLambda: ComposableLambda = composableLambdaInstance(461148441, false, BluetoothIconLambda())

    @JvmField
    val headerLambda: ComposableLambda = composableLambdaInstance(442031056, false, WifiIconLambda())

    @JvmField
    val itemLambda: ComposableLambda = composableLambdaInstance(-1261885613, false, DividerLambda())

    @JvmField
    val footerLambda: ComposableLambda =
        composableLambdaInstance(-1381156207, false, NotificationsPolicyIconLambda())

    @JvmField
    val previewLambda: ComposableLambda = composableLambdaInstance(1209894420, false, SpacerLambda())
}
