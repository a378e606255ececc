/*
 * Builds a composable lambda with an AnimatedVisibilityScope receiver, so the result can be passed
 * directly as AnimatedVisibility content. Calling premiumBadge only captures the text; the Box and
 * Text are composed each time the lambda runs, and theme colors are read then, not when
 * premiumBadge is called.
 */
package app.premium

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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

// Content of an AnimatedVisibility block: the given text on a rounded badge.
fun premiumBadge(
    text: String

): @Composable AnimatedVisibilityScope.() -> Unit = {
    val backgroundColor = MaterialTheme.colorScheme.background

    Box(
        modifier = Modifier
            .background(color = Color(0xFFF7B600), shape = RoundedCornerShape(10.dp))
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // Text color follows the theme's onPrimary while the amber fill is fixed, so contrast
        // depends on the active scheme; the Box fills the parent's height and centers, keeping the
        // label vertically centered.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Black,
            fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            textAlign = TextAlign.Center,

            )
    }
}
