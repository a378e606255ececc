/*
 * Holds a widget lambda and a preview lambda as composable instances, each untracked with its own
 * fixed key and built once on first access.
 */
package app.screentime

import app.contacts.picker.PickerLabelIconLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object WidgetComposables {
    val widgetLambda = composableLambdaInstance(
        key = 1867111154,
        tracked = false,
        block = PickerLabelIconLambda(1)
    )
    val previewLambda = composableLambdaInstance(
        key = -695894377,
        tracked = false,
        block = ContactItemFactory(0)
    )
}
