/*
 * Draws a square widget preview for an integer kind. Kind 0 hands the work to PhotosWidgetPreview,
 * and any other kind builds a card: a rounded bar holding one icon, above a row of two round icon
 * buttons. All colors come from the current MaterialTheme, so the result depends only on size,
 * kind and the theme.
 */
package app.home.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.photos.PhotosWidgetPreview
import app.ui.main.DrawableResources
import app.widget.WidgetDimens

/**
 * Callers invoke an instance directly inside a composition. The size value sets both sides of the
 * square and also the bar's corner radius.
 */
class SearchWidgetContent(val size: Dp, val kind: Int) {
    @Composable
    operator fun invoke() {
        // Only 0 is special-cased, so negative values and every other value fall through to the
        // card branch.
        when (kind) {
            0 -> PhotosWidgetPreview(size)
            else -> {
                // RoundedCornerShape(20) is a percentage, so the outer corners scale with size.
                // The two children given weight(1f) split the height left after padding and the
                // spacer equally: for size S and padding P, each gets (S - 3P) / 2.
                Column(modifier = Modifier
                    .size(size)
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(20))
                    .padding(WidgetDimens.paddingLarge),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // The corner radius is half the whole widget, which is more than half this
                    // bar's height, so Compose limits it and the bar's ends come out fully
                    // rounded.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(size / 2f))
                        .padding(WidgetDimens.paddingLarge),
                        contentAlignment = Alignment.TopStart) {
                        // fillMaxHeight with aspectRatio(1f) makes the icon a square as tall as
                        // the padded bar. A null contentDescription keeps it out of accessibility
                        // announcements.
                        Icon(painter = painterResource(id = DrawableResources.ic_google),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = .75f),
                            modifier = Modifier
                                .fillMaxHeight()
                                .aspectRatio(1f)
                        )
                    }
                    Spacer(modifier = Modifier.height(WidgetDimens.paddingLarge))


                    // This row is weighted like the bar above, so the row and the bar get equal
                    // heights. The buttons sit 8.dp apart.
                    Row(modifier = Modifier
                        .weight(1f)
                        .fillMaxSize(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) splits the row width between the two buttons. aspectRatio(1f,
                        // true) tries the height constraint first, so each button stays square and
                        // CircleShape draws a circle rather than an oval.
                        Box(modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .aspectRatio(1f, true)
                            .background(MaterialTheme.colorScheme.surface, CircleShape)
                            .padding(WidgetDimens.paddingLarge),
                            contentAlignment = Alignment.Center){
                            Icon(painter = painterResource(id = DrawableResources.ic_mic),
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = .75f),
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .aspectRatio(1f)
                            )
                        }
                        Box(modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .aspectRatio(1f, true)
                            .background(MaterialTheme.colorScheme.surface, CircleShape)
                            .padding(WidgetDimens.paddingLarge),
                            contentAlignment = Alignment.Center){
                            Icon(painter = painterResource(id = DrawableResources.ic_incognito),
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = .75f),
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .aspectRatio(1f)
                            )
                        }
                    }
                }
            }
        }
    }
}
