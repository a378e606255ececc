package app.photos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.main.StringResIds

/**
 * Content of the "add" text button.
 */
val AddButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(StringResIds.add),
        color = MaterialTheme.colorScheme.onPrimary,
        fontSize = 14.sp,
    )
}
