/*
 * A design-time preview of the photos widget that shows a sample photo cropped into a rounded card
 * on the theme's background colour.
 */
package app.photos

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources

@Preview
@Composable
fun PhotosWidgetPreview(modifier: Dp = 156.dp) {
    Box(
        modifier = Modifier.size(modifier).background(MaterialTheme.colorScheme.background, RoundedCornerShape(20.dp)).padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(DrawableResources.nothing_photo_sample),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(18.dp)),
            contentScale = ContentScale.Crop
        )
    }
}
