package app.picker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds the Done button text composable shared across recompositions
 */
internal object DoneButtonComposables {
    /**
     * The receiver RowScope is passed on as the explicit argument that DoneButtonContent expects.
     */
    val DoneButtonText: @Composable RowScope.() -> Unit = { DoneButtonContent()(this) }
}
