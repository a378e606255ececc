/*
 * Draws the add button's label: NothingText showing the StringResIds.add string, coloured
 * onPrimary from the current MaterialTheme, at 15 sp bold.
 */
package app.widgets.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.commons.NothingText
import app.ui.main.StringResIds

/**
 * Content of the "Add" text button.
 *
 * @param rowScope RowScope of the text button
 */
internal class AddButtonLabel {
    /**
     * The operator invoke lets callers run an instance as a function, passing the button content's
     * RowScope.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        with(rowScope) {
            NothingText(
                text = stringResource(StringResIds.add),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
