/*
 * Draws a row of five rating stars and, below it, a block that animates in for low ratings. Both
 * parts read the same selectedRating state. Each star's click handler is built by
 * ContactKeyProvider from the star's index, the current View and that state. The animated block's
 * content comes from FolderContentLambda, which receives showFeedbackDialog.
 */
package app.widgets.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources
import compose.ScaleEffectClickableModifier

@Composable
private fun ColumnScope.StarRatingContent(
    selectedRating: MutableIntState,
    showFeedbackDialog: MutableState<Boolean>
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        val hapticFeedback = LocalView.current
        for (starIndex in 0..4) {
            // Stars up to and including the selected index are filled. With intValue 2, stars 0, 1
            // and 2 are filled and 3 and 4 are empty. A negative value fills none.
            val isFilled = starIndex <= selectedRating.intValue
            val starIcon = painterResource(
                if (isFilled) DrawableResources.ic_star_filled
                else DrawableResources.ic_star_empty
            )
            // Keyed on index and View, so each star keeps one handler across recompositions.
            val onStarClicked = remember(starIndex, hapticFeedback) {
                ContactKeyProvider(starIndex, hapticFeedback, selectedRating)
            }
            val clickModifier = Modifier
                .size(32.dp)
                .composed { ScaleEffectClickableModifier(onClick = onStarClicked)() }
            Image(
                painter = starIcon,
                contentDescription = null,
                modifier = clickModifier
            )
        }
    }
    // Shown only for values 0 through 2, which is one to three filled stars. Higher or negative
    // values hide it.
    AnimatedVisibility(
        visible = selectedRating.intValue in 0..2,
        content = FolderContentLambda(showFeedbackDialog)
    )
}
