/*
 * Shows a rounded card with a title and a chevron; tapping anywhere on the card toggles an
 * expanded flag that reveals a divider and the subtitle. The same flag drives both the chevron's
 * animated rotation and the AnimatedVisibility block, so they always change together. The flag is
 * local to each item's composition.
 */
package app.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HelpItemView(title: String, subtitle: String) {

    // Plain remember keeps the flag while the item stays composed, but it starts collapsed again
    // after leaving composition or activity recreation.
    var isExpanded by remember { mutableStateOf(false) }
    // Collapsed targets 90 degrees and expanded 270, so each tap turns the chevron half a turn; a
    // tap mid-animation retargets from the current angle.
    val animatedEndAngle by animateFloatAsState(
        targetValue = if (isExpanded) 270f else 90f,
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .clickable {
                // Clickable comes before background and padding, so the tap area covers the whole
                // card including its 12.dp padding.
                isExpanded = !isExpanded
            }
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(14.dp),
            )
            .padding(12.dp),
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Weight without fill lets a long title take only the width left beside the icon and
            // wrap, keeping the chevron visible.
            Text(
                text = title,
                fontSize = 14.sp,
                fontWeight = FontWeight.Black,
                modifier = Modifier.weight(1f, fill = false),
            )
            Icon(
                painter = painterResource(DrawableResources.ic_chevron_right),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .size(20.dp)
                    .rotate(animatedEndAngle)
            )
        }
        AnimatedVisibility(isExpanded) {
            Column {
                HorizontalDivider(modifier = Modifier.padding(vertical = 6.dp))
                Text(
                    text = subtitle,
                    fontSize = 12.sp,
                    modifier = Modifier.fillMaxWidth()
                )
            }

        }
    }
}
