/*
 * Provides two composable bodies. One is a cancel label for a row-scoped slot such as a button.
 * The other is a loading indicator centred in a box that fills an animated-visibility slot.
 */
package app.contacts.picker

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.R
import pickers.ui.LoadingIndicator

internal class CancelButtonOrBoxLambda {
    @Composable
    fun RowScope.CancelButton() {
        Text(stringResource(R.string.cancel_button))
    }
    
    @Composable
    fun AnimatedVisibilityScope.LoadingBox() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The indicator keeps a fixed 72 dp size while the box around it fills all available
            // space, so it stays centred whatever the container size is.
            LoadingIndicator(modifier = Modifier.size(72.dp))
        }
    }

}
