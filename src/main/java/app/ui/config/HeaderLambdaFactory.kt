/*
 * Two fixed composable lambdas, each drawing its own drawable at 24dp with no content description.
 * Being fields of an object, each lambda is created once and the same instance is returned on
 * every access.
 */
package app.ui.config

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources

/** The leading icons of the media config rows: notification access and music player. */
object HeaderLambdaFactory {
    val trailingIcon: @Composable () -> Unit = {
        Image(painterResource(DrawableResources.ic_notification_statussvg), null, Modifier.size(24.dp))
    }
    val trailingLabel: @Composable () -> Unit = {
        Image(painterResource(DrawableResources.ic_music_pixels), null, Modifier.size(24.dp))
    }
}
