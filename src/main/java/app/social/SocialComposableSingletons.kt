/*
 * Keeps one stored composable lambda that draws the contacts picker label by calling a kind-0
 * SingletonLambda.
 */
package app.social

import androidx.compose.runtime.Composable

object SocialComposableSingletons {

    val contactsPickerLabel: @Composable () -> Unit = { SingletonLambda(0)() }
}
