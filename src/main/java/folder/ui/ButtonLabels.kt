/*
 * Holds a shared Compose row slot that draws the localized done text in bold, using the onPrimary
 * color, as a button's content.
 */
package folder.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.commons.NothingText
import app.ui.main.StringResIds

internal object ButtonLabels {
    /**
     * As a val, this gives callers the same lambda instance on every access.
     */
    val doneLabel: @Composable RowScope.() -> Unit = {
        NothingText(
            text = stringResource(StringResIds.done),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
