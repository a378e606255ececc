/*
 * Defines the winter-sale banner as a composable lambda with an AnimatedVisibilityScope receiver,
 * so it can be handed directly to an animated-visibility content slot; the body never uses the
 * receiver. It draws a rounded, filled column holding two centred white lines in a script font.
 */
package app.premium

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.FontResources

/**
 * The start padding comes before the background, so it leaves an outer gap; the second padding
 * sits inside the fill. The banner takes the parent's full height, and its width wraps the texts.
 */
internal val PremiumOfferContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentWidth()
            .padding(start = 12.dp)
            .background(Color(0xFF37B7C3), RoundedCornerShape(10.dp))
            .padding(vertical = 6.dp, horizontal = 16.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = "☃️ Winter Sale",
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(resId = FontResources.great_vibes)),
            textAlign = TextAlign.Center
        )

        Text(
            text = "🎁 limited time offer",
            modifier = Modifier,
            color = Color.White,
            fontSize = 15.sp,
            fontFamily = FontFamily(Font(resId = FontResources.great_vibes)),
            textAlign = TextAlign.Center
        )
    }
}
