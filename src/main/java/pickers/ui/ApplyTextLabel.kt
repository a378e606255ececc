/*
 * Row-scoped composable lambda that shows the localized apply string as a label.
 */
package pickers.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.main.StringResIds

/**
 * Weight 1f stretches the text over the row's leftover width, so centering places it mid-row.
 */
val ApplyTextLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(StringResIds.photo_widget_action_apply),
        modifier = Modifier.weight(1f),
        textAlign = TextAlign.Center
    )
}
