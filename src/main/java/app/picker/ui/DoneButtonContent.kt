/*
 * Draws the bold Done label that DoneButtonComposables places inside a row, such as a button's
 * content.
 */
package app.picker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.commons.NothingText
import app.ui.main.StringResIds

internal class DoneButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Uses the onPrimary color at 15 sp, which matches a primary-colored container.
        NothingText(
            text = stringResource(StringResIds.done),
            color = MaterialTheme.colorScheme.onPrimary,
        fontSize = 15.sp,
            fontWeight = FontWeight.Bold
            )
    }
}
