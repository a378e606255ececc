/*
 * Renders the localized StringResIds.info text centered inside a picker row, taking up the row's
 * free width.
 */
package pickers.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.main.StringResIds

object InfoTextRow {
    /*******@viewelement*******************************************************************************
     * Reusable info text for picker rows.
     */
    @Composable
    fun RowScope.Content() {
        // weight(1f) gives this text the width left over after unweighted siblings, so the
        // centering is measured within that space.
        Text(
            text = stringResource(StringResIds.info),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center
        )
    }
}
