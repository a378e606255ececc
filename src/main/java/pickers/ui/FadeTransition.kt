/*
 * Gives AnimatedContent a plain cross-fade: incoming content fades in while outgoing fades out,
 * with default timing.
 */
package pickers.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class FadeTransition : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    /**
     * The scope is ignored, so every state change gets the same transition.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>) = fadeIn() togetherWith
        fadeOut()
}
