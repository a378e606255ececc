/*
 * Holds one shared composable lambda, built once with tracking off from
 * ComposableSingletonLambda(1).
 */
package app.cameraconfig

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.main.ComposableSingletonLambda

object CameraLauncherWidgetComposables {

    val previewLambda: ComposableLambda =
        composableLambdaInstance(2117257485, false, ComposableSingletonLambda(1))

}
