/*
 * Holds two reusable composable lambdas for the source picker: a centred, full-width title header
 * for lazy list items and a small centred label for a row. Both read their text from string
 * resources each time they compose.
 */
package app.photos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.main.StringResIds

object SourcePickerComposables {
    /**
     * The Int argument is not read.
     */
    val stickyHeaderLambda: @Composable LazyItemScope.(Int) -> Unit = {
        Text(
            text = stringResource(StringResIds.photo_widget_configure_menu_source),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
    }

    /**
     * No colour is given, so the text takes the surrounding content colour.
     */
    val keepCurrentLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResIds.photo_widget_configure_source_keep_current),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }
}
