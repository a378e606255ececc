/*
 * Lays out a fixed-height, full-width bar with a title at the start in the led_dot_matrix font,
 * animated when the text changes, and optional trailing content after it.
 */
package app.ui.commons

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.FontResources

/**
 * This is the default bar height used when callers pass none.
 */
val AppBarHeight = 84.dp

@Composable
fun TopAppBar(
    modifier: Modifier,
    title: String,
    fontSize: TextUnit = 42.sp,
    height: Dp = AppBarHeight,
    content: @Composable () -> Unit = {}
) {
    // When content emits one item, SpaceBetween pushes the title column to the start and that item
    // to the end.
    Row(
        modifier = modifier
            .height(height)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f, fill = false) lets the title use at most the width left after content, but no
        // more than it needs, so a long title cannot push content out of the bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Changing title runs AnimatedContent's default transition between the old and new
            // text; an unchanged string does not animate.
            AnimatedContent(title) {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(FontResources.led_dot_matrix))
                )
            }
        }
        // In a Row, unweighted children such as this are measured before the weighted title
        // column, so content keeps its natural width.
        content()
    }
}
