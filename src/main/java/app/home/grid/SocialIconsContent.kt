/*
 * Draws a square tile with two round icons overlapping at its start edge. The smaller icon is
 * pushed right and drawn underneath, and the larger one sits on top.
 */
package app.home.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.zIndex
import app.social.SocialIcon
import app.widget.WidgetDimens

class SocialIconsContent(val size: Dp) {
            @Composable
            operator fun invoke() {
                // Both icons align CenterStart inside the padded box, so without the offset the
                // first icon would sit directly under the second.
                Box(modifier = Modifier
                    .size(size)
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(24))
                    .padding(WidgetDimens.paddingLarge),
                    contentAlignment = Alignment.CenterStart) {
                    // The offset is 35% of the full size, while the icon is 35% of the padded
                    // content, so for size 100.dp it starts 35.dp to the right. zIndex 0 keeps it
                    // under the second icon, whose surface-colored circle hides it where they
                    // overlap.
                    Icon(painter = painterResource(id = SocialIcon.Telegram.iconRes),
                        contentDescription = null,
                        tint = SocialIcon.Telegram.tint,
                        modifier = Modifier
                            .offset(x = size * .35f, y = 0.dp)
                            .fillMaxSize(.35f)
                            .zIndex(0f)
                            .background(MaterialTheme.colorScheme.surface, CircleShape)
                    )

                    // This icon takes half the content size and is drawn on top with zIndex 1.
                    Icon(painter = painterResource(id = SocialIcon.Whatsapp.iconRes),
                        contentDescription = null,
                        tint = SocialIcon.Whatsapp.tint,
                        modifier = Modifier
                            .fillMaxSize(.50f)
                            .zIndex(1f)
                            .background(MaterialTheme.colorScheme.surface, CircleShape))
                }
            }
        }
