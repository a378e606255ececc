package app.picker.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

// kind 0 returns the given string unchanged, any other kind builds a fade content transform
internal class ContentTransitionLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 fails unless p1 is a non-null String, because the cast performs no
            // conversion.
            0 -> return p1 as String
            else -> return fadeIn() togetherWith fadeOut()
        }
    }
}
